/*
 * Displays a fixed about text under a header titled from Constant.Tags.about, with the back arrow
 * shown and the add icon hidden; tapping back closes the screen.
 */
package com.prisalix.prisalix.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.R;

public class AboutUs extends AppCompatActivity {

    TextView about_text;
    private ImageView back_Button, add_Button;
    private TextView menu_Text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        about_text = findViewById(R.id.about_text);
        about_text.setText(Constant.Tags.about_us);

        back_Button = findViewById(R.id.back_Button);
        back_Button.setVisibility(View.VISIBLE);

        menu_Text = findViewById(R.id.menu_Text);
        menu_Text.setText(Constant.Tags.about);

        // Hidden because this screen has nothing to add, so only the back arrow and the title
        // remain in the header.
        add_Button = findViewById(R.id.add_button);
        add_Button.setVisibility(View.GONE);

        back_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without setting a result, so the previous screen simply resumes.
                finish();
            }
        });
    }
}
