/*
 * An activity that closes itself as soon as it is created, moving its task to the background so
 * the app leaves the screen.
 */
package velraria.henshinbelt.krdecade;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        moveTaskToBack(true);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBackPressed();
    }
}
