/*
 * Reads a whole text asset into one string, with its lines joined and nothing between them.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    public String readAssetAsString(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        AssetManager manager = context.getAssets();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open(fileName)))) {
            while (true) {
                String line = reader.readLine();
                if (line == null) break;
                // readLine strips the line break, so an asset holding "a" and "b" on two lines
                // returns "ab".
                builder.append(line);
            }
        } catch (IOException e) { }
        // After an IOException the result holds whatever was read so far, and it is empty if the
        // asset could not be opened.
        return builder.toString();
    }
}
