/*
 * Robolectric tests that check the generated R table against the resources the app actually loads:
 * the application label and theme, that every id maps back to its own package, type and entry
 * name, and that sample values of each kind read back as expected.
 */
package com.dravolia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appStartsWithItsLabelAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("Dravolia", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Fields in R's nested classes are static, so getInt takes null as the receiver.
        int id = field.getInt(null);
        assertEquals("com.dravolia.mobile", res.getResourcePackageName(id));
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // An entry name with dots, such as Theme.App.SplashScreen, becomes Theme_App_SplashScreen
        // as an R field name, so dots are replaced before comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void valuesReadBack() throws Exception {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedValue noTitle = new TypedValue();
    // resolveAttribute returns false when the theme lacks the attribute, and a true boolean has
    // nonzero data, so both must hold.
    assertTrue(theme.resolveAttribute(android.R.attr.windowNoTitle, noTitle, true) && noTitle.data != 0);
    assertEquals(1, BitmapFactory.decodeResource(res, R.drawable.splashscreen_logo).getWidth());
    assertEquals(1, BitmapFactory.decodeResource(res, R.mipmap.ic_launcher).getHeight());
    try (InputStream raw = res.openRawResource(R.raw.keep)) {
      assertEquals("<resources/>", new String(raw.readAllBytes()).trim());
    }
    // An id with no resource behind it must throw rather than return a value.
    assertThrows(Resources.NotFoundException.class, () -> res.getString(0x7f110000));
  }
}
