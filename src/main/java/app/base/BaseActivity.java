package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens (galleries, follower list, web views), so shared listeners can
 * hold any of them.
 */
public class BaseActivity extends AppCompatActivity {
}
