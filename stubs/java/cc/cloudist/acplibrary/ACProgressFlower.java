// Stand-in for cc.cloudist.acplibrary.ACProgressFlower (not served by any registry here):
// a plain progress dialog that shows its text.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ACProgressFlower extends Dialog {

    ACProgressFlower(Context context, String text) {
        super(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        setContentView(textView);
        setCancelable(false);
    }

    public static class Builder {
        Context context;
        String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(context, text);
        }
    }
}
