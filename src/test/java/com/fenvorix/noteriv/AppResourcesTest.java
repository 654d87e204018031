/*
 * Robolectric tests that check the app's packaged resources: the manifest's label, icon and theme,
 * the values the splash theme resolves its attributes to, and that every id in R maps back to a
 * resource of matching type and name. All three tests share one Application from the Robolectric
 * runtime and do not depend on each other's order.
 */
package com.fenvorix.noteriv;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void appStartsWithTheLabelIconAndThemeOfItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashThemeResolvesThroughAppTheme() {
    Resources.Theme theme = app.getResources().newTheme();
    // Passing true forces this style's values over any attributes already set on the new theme.
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    int[][] attrToResource = {
      {android.R.attr.colorPrimary, R.color.colorPrimary},
      {android.R.attr.colorPrimaryDark, R.color.colorPrimaryDark},
      {android.R.attr.editTextBackground, R.drawable.rn_edit_text_material},
      {android.R.attr.windowSplashScreenBackground, R.color.splashscreen_background},
      {android.R.attr.windowSplashScreenAnimatedIcon, R.drawable.splashscreen_logo},
    };
    for (int[] pair : attrToResource) {
      TypedValue value = new TypedValue();
      // With resolveRefs true, references are followed to the end, so resourceId holds the final
      // resource.
      theme.resolveAttribute(pair[0], value, true);
      // The attribute's entry name is the failure message, so a mismatch says which attribute
      // broke.
      assertEquals(app.getResources().getResourceEntryName(pair[0]), pair[1], value.resourceId);
    }
  }

  @Test
  public void everyIdOfRNamesAResourceOfItsTypeAndName() throws Exception {
    Resources res = app.getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // Fields of R's nested classes are static, so no instance is needed.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Resource names may contain dots that R turns into underscores, so Theme.App.SplashScreen
        // must match the field Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        if (type == R.drawable.class || type == R.mipmap.class || type == R.raw.class) {
          // Opening and closing the stream proves these file-backed types have readable content;
          // any exception fails the test.
          try (InputStream in = res.openRawResource(id)) {}
        }
      }
    }
  }
}
