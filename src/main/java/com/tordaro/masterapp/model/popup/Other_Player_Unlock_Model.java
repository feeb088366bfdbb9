/*
 * Static mirror of FB_Other_Player_Unlock_Data, with empty strings until it is filled.
 */
package com.tordaro.masterapp.model.popup;

/**
 * Static holder filled from the database by FirebaseDataService.
 */
public class Other_Player_Unlock_Model {

    public static String inapp_base64EncodedPublicKey = "";
    public static String inapp_other_player_sku = "";
    public static String initial_other_player_message = "";
    public static String success_other_player_Permanent_message = "";
    public static String other_player_image_url = "";
    /**
     * FB_Other_Player_Unlock_Data has no field of this name, so this flag is not read from that
     * node. It starts false.
     */
    public static boolean is_Inapp_Purchase = false;
}
