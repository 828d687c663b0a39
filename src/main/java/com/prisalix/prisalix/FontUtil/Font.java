/*
 * Loads custom typefaces bundled in the app's assets folder. Each static field holds a path
 * relative to the assets root, and each public method builds a Typeface from one of those paths
 * through the caller's context. Callers such as the custom text views ask for a font by method
 * name and never handle paths. No Typeface is stored here, so every call goes back to the asset
 * manager, and the methods can be called in any order.
 */
package com.prisalix.prisalix.FontUtil;

import android.content.Context;
import android.graphics.Typeface;

/**
 * This class is used to access font from assets folder.
 *
 */

public class Font {
    /**
     * A path must match the asset file name exactly, including case and spaces, as in "Fonts/CODE
     * Bold.otf". The fields are static and not final, so reassigning one changes what every later
     * call of its method loads.
     */
    static String passageway = "Fonts/passageway.otf";
    static String frontenac_regular = "Fonts/frontenac.otf";
    static String frontenac_bold = "Fonts/frontenac-bold.otf";
    static String fabersanspro_normal = "Fonts/fabersanspro55reduced.ttf";
    static String time_burner_regular = "Fonts/timeburnernormal.ttf";
    static String caviar_dream_regular = "Fonts/CaviarDreams.ttf";
    static String time_burner_bold = "Fonts/timeburnerbold.ttf";
    static String proAlternative = "Fonts/arista-pro.proalternate.ttf";
    static String camelone_regular = "Fonts/Camelone.otf";
    static String code_bold = "Fonts/CODE Bold.otf";
    static String bree_serif_regular = "Fonts/BreeSerif-Regular.otf";
    static String lobster_two_regular = "Fonts/LobsterTwo_Regular.ttf";
    static String caviar_dream_bold = "Fonts/Caviar_Dreams_Bold.ttf";
    static String raleway_medium = "Fonts/Raleway-Medium.ttf";
    static String gothamRound_Book = "Fonts/GothamRnd-Book.otf";
    static String organo = "Fonts/Organo.ttf";
    static String raleway_regular = "Fonts/Raleway-Regular.ttf";
    static String strasua = "Fonts/strasua.ttf";
    static String primeLight = "Fonts/Prime Light.otf";
    static String primeRegular = "Fonts/Prime Regular.otf";

    /**
     * Typeface.createFromAsset throws a RuntimeException when the asset is missing or cannot be
     * read as a font. A wrong path therefore fails when a view first asks for the font, not at
     * build time.
     */
    public static Typeface passageway_font(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),passageway);
    }

    public static Typeface frontenac_regular_font(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),frontenac_regular);
    }

    /**
     * FrontenacTextview picks between this method and frontenac_regular_font from its bold
     * attribute. The TimeBurner text views pair time_burner_bold_font and time_burner_regular_font
     * the same way.
     */
    public static Typeface frontenac_bold_font(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),frontenac_bold);
    }

    /**
     * Method and field names differ here and in several methods below, so check which field a
     * method passes before renaming either one.
     */
    public static Typeface fabersanspro_font(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),fabersanspro_normal);
    }

    public static Typeface time_burner_regular_font(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),time_burner_regular);
    }

    public static Typeface caviar_dream_regular_font(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),caviar_dream_regular);
    }
    public static Typeface time_burner_bold_font(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),time_burner_bold);
    }
    public static Typeface proAlternative_font(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),proAlternative);
    }
    /**
     * Loads camelone_regular. Callers use the method name camelon_regular, as
     * CamelonRegular_Textview does.
     */
    public static Typeface camelon_regular(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),camelone_regular);
    }
    public static Typeface code_bold(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),code_bold);
    }
    public static Typeface bree_serif_regular(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),bree_serif_regular);
    }
    public static Typeface lobster_two_regular(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),lobster_two_regular);
    }
    public static Typeface caviar_dream_bold(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),caviar_dream_bold);
    }
    public static Typeface raleway_medium_font(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),raleway_medium);
    }
    public static Typeface gothamRound_Book_font(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),gothamRound_Book);
    }
    public static Typeface organo_font(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),organo);
    }
    public static Typeface raleway_regular_font(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),raleway_regular);
    }
    public static Typeface strausa_font(Context context){
        return Typeface.createFromAsset(context.getResources().getAssets(),strasua);
    }
    /**
     * These two get the asset manager through context.getAssets() instead of through
     * getResources(). The path is still relative to the assets root.
     */
    public static Typeface prime_light_font(Context context){
        return Typeface.createFromAsset(context.getAssets(),primeLight);
    }
    public static Typeface prime_regular_font(Context context){
        return Typeface.createFromAsset(context.getAssets(),primeRegular);
    }

}
