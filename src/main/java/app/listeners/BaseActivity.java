package app.listeners;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import languages.LanguagesManager;

/**
 * The base of every screen: an AppCompatActivity whose action bar Up button finishes it, and which
 * keeps the base context it was given before any locale wrap.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * The base context as the system handed it in, before the locale wrap; system services that
     * must not see the app's language (printing) are taken from it.
     */
    public Context originalBaseContext;

    @Override
    protected void attachBaseContext(Context newBase) {
        originalBaseContext = newBase;
        // The one place where the profile's language applies to every screen.
        super.attachBaseContext(LanguagesManager.localized(newBase));
    }

    /**
     * Shows or hides the Up arrow in the action bar; Up finishes the screen.
     */
    public void setHomeUpEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        // Null when the theme has no action bar; the call is then skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * The same as {@link #setHomeUpEnabled(boolean)}, under the name other screens call.
     */
    public void initScreen(boolean homeUpEnabled) {
        setHomeUpEnabled(homeUpEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow; finish returns to whatever screen is below, not to a
        // declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
