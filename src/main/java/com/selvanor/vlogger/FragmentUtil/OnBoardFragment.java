package com.selvanor.vlogger.FragmentUtil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.TextviewUtil.UbuntuMediumTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuRegularTextview;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.model.Attachment;

/*
    This is the fragment that contains and manages the board for all the users to see who are new to the app
 */
public class OnBoardFragment extends Fragment {
    //views
    private ImageView boardImage;
    /**
     * Custom text views; the layout must declare these exact types for the casts in setupViews.
     */
    private UbuntuMediumTextview titleText;
    private UbuntuRegularTextview taglineText;

    //data
    private Attachment board;

    //Static method to create a new fragment
    public static Fragment newInstance(final Attachment board){
        //an instance of this fragment is created with the board passed as arg
        //Create a new bundle(bucket) to transfer data into the fragment
            Bundle args = new Bundle();
        //put the board object with a name that will be required for referencing
            args.putParcelable(
              AppConstants.ExtraKeys.onBoardKey,
              board
            );
        //create an instance of the fragment and immediatly put the arguments
            Fragment fragment = new OnBoardFragment();
            // Arguments are kept when the framework recreates the fragment. readArguments reads
            // the board back under the same onBoardKey.
            fragment.setArguments(args);

        //return the created fragment
            return  fragment;
    }

    //return a new view for the fragment instance
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        //inflate the fragment with the main screen xml
        return inflater.inflate(R.layout.activity_on_board_fragment,null);
    }

    /**
     * Called after the views are created
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        //always call super() to run any default code
        super.onViewCreated(view, savedInstanceState);

        //read the incoming arguments
        readArguments();

        //get reference to views and setup listeners
        setupViews(view);
    }

    /*
        SETUP METHODS
     */

    /**
     * Method that will style views
     */
    private void setupViews(final View view){

        //init views
        boardImage = (ImageView)view.findViewById(R.id.image_board);
        // The casts need txt_title and txt_tagline to be declared as these text view classes in
        // the layout.
        titleText = (UbuntuMediumTextview) view.findViewById(R.id.txt_title);
        taglineText = (UbuntuRegularTextview)view.findViewById(R.id.txt_tagline);

        //apply the data
        boardImage.setImageResource(board.getType());
        // The Attachment fields are reused: getType supplies the drawable resource id, getUrl the
        // title and getLabel the tagline.
        titleText.setText(board.getUrl());
        taglineText.setText(board.getLabel());
    }

    /*
        DATA METHODS
     */
    private void readArguments(){
        //collect the data from the arguments
        board = getArguments().getParcelable(AppConstants.ExtraKeys.onBoardKey);
    }
}
