package com.tordaro.masterapp.model.firebase.popup;

/**
 * Bean that FirebaseDataService reads one database node into; a key missing from the node
 * leaves its field at the Java default.
 */
public class FB_Feedback_Settings_Data {

    public String feedback_Title;
    public String feedback_Email;
    public String feedback_CC_Email;
    public String feedback_Subject;
    public String feedback_Message;
    public String initial_Feedback_Text;
}
