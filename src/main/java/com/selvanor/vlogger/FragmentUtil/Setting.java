/*
 * Fragment for the settings screen. onCreateView inflates the layout, and onViewCreated then sets
 * the header title and menu icon and wires the menu icon, profile row and share row to one click
 * handler. onClick tells them apart by reference. The profile row reads the stored login flag and
 * opens Profile when a user is logged in or OnBoarding otherwise. The share row hands off to
 * AppUtils.shareApp, and the menu icon opens the drawer that BaseActivity keeps in a static field.
 */
package com.selvanor.vlogger.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.ActivityUtil.OnBoarding;
import com.selvanor.vlogger.ActivityUtil.Profile;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.util.AppUtils;

public class Setting extends Fragment implements View.OnClickListener {

    // Ui references
    private ImageView menuImage;
    /**
     * Kept as fields so that onClick can compare the clicked view against them by reference.
     */
    private TextView textMenu;
    private LinearLayout profileLayout, shareLayout;

    /**
     * Has to run after inflation, because every lookup here goes through the inflated view.
     */
    private void initViews(View view) {
        textMenu = (TextView) view.findViewById(R.id.txt_menu);
        textMenu.setText(AppUtils.getString(getActivity(), R.string.setting));

        menuImage = (ImageView) view.findViewById(R.id.image_menu);
        menuImage.setVisibility(View.VISIBLE);
        menuImage.setImageResource(R.drawable.ic_menu);

        profileLayout = (LinearLayout) view.findViewById(R.id.layout_profile);
        shareLayout = (LinearLayout) view.findViewById(R.id.layout_share);

        menuImage.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Inflating with a null parent means the layout params of the layout's root are not
        // resolved against any container.
        return inflater.inflate(R.layout.activity_setting, null);
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        initViews(paramView);
    }

    @Override
    public void onClick(View v) {
        if (v == profileLayout) {
            // Asks the store for the login flag only; isUserLogin on the result picks the screen
            // to open.
            FlagOptions options = new FlagOptions();
            options.setFetchLogin(true);
            if (new AppDataStore(getActivity()).loadSettings(options).isUserLogin()) {
                startActivity(new Intent(getActivity(), Profile.class));
            } else {
                startActivity(new Intent(getActivity(), OnBoarding.class));
            }
        }
        if (v == shareLayout) {
            AppUtils.shareApp(getActivity());
        }
        if (v == menuImage) {
            // Needs BaseActivity to have set its static drawer before this fragment is clicked;
            // the drawer opens from the left edge.
            BaseActivity.drawer.openDrawer(Gravity.LEFT);
        }
    }
}
