/*
 * Loads typefaces from font files bundled in the app's assets folder. Each static method resolves
 * one fixed relative path through the context's AssetManager.
 */
package com.selvanor.vlogger.font;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader
{

    /**
     * Paths are relative to the assets root and must match the file names exactly, including the
     * space in the CODE Bold file name.
     */
    static String ubuntuRegular = "Font/Ubuntu-Regular.ttf"; // FontRegular
    static String ubuntuLight = "Font/Ubuntu-Light.ttf"; // FontLight
    static String ubuntuMedium = "Font/Ubuntu-Medium.ttf"; // FontMedium
    static String ubuntuBold = "Font/Ubuntu-Bold.ttf"; // FontBold
    static String lemonMilk = "Font/LemonMilk.otf";
    static String neuroPolitical = "Font/neuro_political.ttf";
    static String codeBold = "Font/CODE Bold.otf"; // CODE_Bold
    static String ralewayLight = "Font/Raleway-Light.ttf"; // Raleway Light
    static String ralewayRegular = "Font/Raleway-Regular.ttf"; // Raleway Regular
    static String ralewaySemiBold = "Font/Raleway-SemiBold.ttf"; // Raleway SemiBold


    /**
     * Each call goes through createFromAsset with no caching here, and a missing file makes it
     * throw a RuntimeException.
     */
    public static Typeface loadCodeBold(Context context)
    {

        return Typeface.createFromAsset(context.getResources().getAssets(),
                codeBold);

    }

    public static Typeface loadLemonMilk(Context context)
    {

        return Typeface.createFromAsset(context.getResources().getAssets(),
                lemonMilk);

    }

    public static Typeface loadNeuroPolitical(Context context)
    {

        return Typeface.createFromAsset(context.getResources().getAssets(),
                neuroPolitical);

    }

    public static Typeface loadRalewayLight(Context context)
    {

        return Typeface.createFromAsset(context.getResources().getAssets(),
                ralewayLight);

    }

    public static Typeface loadRalewayRegular(Context context)
    {

        return Typeface.createFromAsset(context.getResources().getAssets(),
                ralewayRegular);

    }

    public static Typeface loadRalewaySemiBold(Context context)
    {

        return Typeface.createFromAsset(context.getResources().getAssets(),
                ralewaySemiBold);

    }

    public static Typeface loadUbuntuBold(Context context)
    {

        return Typeface.createFromAsset(context.getResources().getAssets(),
                ubuntuBold);

    }

    public static Typeface loadUbuntuLight(Context context)
    {

        return Typeface.createFromAsset(context.getResources().getAssets(),
                ubuntuLight);

    }

    public static Typeface loadUbuntuMedium(Context context)
    {

        return Typeface.createFromAsset(context.getResources().getAssets(),
                ubuntuMedium);

    }

    /**
     * Any Context works, since only its assets are read.
     */
    public static Typeface loadUbuntuRegular(Context context)
    {

        return Typeface.createFromAsset(context.getResources().getAssets(),
                ubuntuRegular);

    }


}
