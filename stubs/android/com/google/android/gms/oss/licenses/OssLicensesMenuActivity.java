/*
 * Lists the asset's library names with no tap action. In the real screen, choosing a library opens
 * its licence text.
 */
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the open source licences screen of Google's play-services-oss-licenses, which
 * Maven Central does not serve. Only what the app calls: the title set before the screen starts,
 * and the screen itself, a plain list of the app's libraries read from the asset
 * open_source_licenses.txt (one library a line).
 */
public class OssLicensesMenuActivity extends AppCompatActivity {

  private static final String LIBRARIES_ASSET = "open_source_licenses.txt";

  private static String activityTitle;

  public static void setActivityTitle(String title) {
    activityTitle = title;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (activityTitle != null) {
      setTitle(activityTitle);
    }
    ListView list = new ListView(this);
    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, readLibraries()));
    setContentView(list);
  }

  private List<String> readLibraries() {
    List<String> libraries = new ArrayList<>();
    try (BufferedReader reader = new BufferedReader(
        new InputStreamReader(getAssets().open(LIBRARIES_ASSET), StandardCharsets.UTF_8))) {
      String line;
      while ((line = reader.readLine()) != null) {
        if (!line.trim().isEmpty()) {
          libraries.add(line.trim());
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException("Missing asset " + LIBRARIES_ASSET, e);
    }
    return libraries;
  }
}
