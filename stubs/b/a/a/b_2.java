// Stand-in for a progress-dialog library (shrunk b.a.a.b, built by its Builder b.a.a.b.c): a Dialog with a spinner and the loading message.
package b.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class b_2 extends Dialog {
    private b_2(c_2 builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);
        layout.addView(new ProgressBar(builder.context));
        TextView message = new TextView(builder.context);
        message.setText(builder.text);
        message.setTextColor(builder.textColor);
        message.setTypeface(builder.typeface);
        layout.addView(message);
        setContentView(layout);
        getWindow().setBackgroundDrawable(null);
    }

    public static class c_2 {
        private final Context context;
        private int textColor;
        private int backgroundColor;
        private String text;
        private Typeface typeface;

        public c_2(Context context) {
            this.context = context;
        }

        /** The spinner's turning direction; the stand-in's spinner has one. */
        public c_2 a(int direction) {
            return this;
        }

        /** The theme colour, used for the message. */
        public c_2 c(int color) {
            textColor = color;
            return this;
        }

        /** The fade colour, used as the background. */
        public c_2 b(int color) {
            backgroundColor = color;
            return this;
        }

        public c_2 a(String text) {
            this.text = text;
            return this;
        }

        public c_2 a(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
