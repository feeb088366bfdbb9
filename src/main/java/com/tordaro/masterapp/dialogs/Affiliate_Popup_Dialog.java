/*
 * Popup for an affiliate album: it fills the titles, the product image and the button label from
 * the album, and logs the screen view. Its button opens the product URL and then closes the popup.
 * The album's is_system_browser flag picks either an ACTION_VIEW intent for an outside app or the
 * in-app Browser_managerActivity with the URL in web_url. The close button only dismisses.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.model.Album;
import com.tordaro.masterapp.utils.FB_Utils;

/**
 * Shows an affiliate album's product; its button opens the product page.
 */
public class Affiliate_Popup_Dialog extends Dialog {

    private final Context mContext;
    private final Album mAlbum;

    public Affiliate_Popup_Dialog(Context context, Album album) {
        super(context);
        mContext = context;
        mAlbum = album;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.affiliate_dialog);

        FB_Utils.analytic_Screen_Log_Event("AFFILIATE");

        ((TextView) findViewById(R.id.txt_Affiliate_Dialog_Title)).setText(mAlbum.getAffiliate_dialog_title());
        ((TextView) findViewById(R.id.txt_Affiliate_Product_Title)).setText(mAlbum.getAffiliate_product_title());
        // If the image fails to load, the launcher icon is shown in its place.
        Picasso.with(mContext).load(mAlbum.getAffiliate_product_image_url()).error(R.mipmap.ic_launcher)
                .into((ImageView) findViewById(R.id.iv_Affiliate_Product));

        Button btn_Affiliate = (Button) findViewById(R.id.btn_Affiliate);
        btn_Affiliate.setText(mAlbum.getAffiliate_btn_name());
        btn_Affiliate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (mAlbum.getIs_system_browser()) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAlbum.getAffiliate_product_url()));
                } else {
                    intent = new Intent(mContext, Browser_managerActivity.class);
                    intent.putExtra("web_url", mAlbum.getAffiliate_product_url());
                }
                // NEW_TASK lets the start succeed when the dialog's context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                // Dismissed after the page starts, so the popup is gone when the user comes back.
                dismiss();
            }
        });

        ImageButton btn_Close = (ImageButton) findViewById(R.id.btn_Close);
        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
