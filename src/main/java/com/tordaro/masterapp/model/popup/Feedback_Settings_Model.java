/*
 * Static mirror of FB_Feedback_Settings_Data with the same field names. Every string starts empty
 * rather than null before the fill.
 */
package com.tordaro.masterapp.model.popup;

/**
 * Static holder filled from the database by FirebaseDataService.
 */
public class Feedback_Settings_Model {

    public static String feedback_Title = "";
    public static String feedback_Email = "";
    public static String feedback_CC_Email = "";
    public static String feedback_Subject = "";
    public static String feedback_Message = "";
    public static String initial_Feedback_Text = "";
}
