/* Small working replacement for a helper of the face-liveness SDK (cn.cloudwalk.libproject), which cannot be had here. */
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An activity whose content sits below a title bar: a left button, which calls onLeftClick, and
 * the activity's title.
 */
public class TemplatedActivity extends Activity {
    private TextView titleView;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button left = new Button(this);
        left.setText("<");
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onLeftClick(v);
            }
        });
        titleView = new TextView(this);
        titleView.setText(getTitle());
        bar.addView(left);
        bar.addView(titleView);
        root.addView(bar);
        getLayoutInflater().inflate(layoutResID, root, true);
        super.setContentView(root);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void onLeftClick(View v) {
        finish();
    }
}
