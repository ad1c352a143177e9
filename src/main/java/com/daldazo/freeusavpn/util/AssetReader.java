/*
 * Reads a whole text file from the app's assets into a String. readAsset is the public entry point
 * and delegates to readFileText, which uses the Context given at construction.
 */
package com.daldazo.freeusavpn.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {

    private Context context;

    public AssetReader(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds the text line by line, so every line, the last included, ends with a newline: a
     * file "a\r\nb" comes back as "a\nb\n". On an IOException it logs the trace and returns what
     * was read so far, which is the empty string if opening failed.
     */
    private String readFileText(String fileName) {
        String returnString = "";
        InputStream fIn = null;
        BufferedReader input = null;
        try {
            fIn = context.getAssets().open(fileName);
            input = new BufferedReader(new InputStreamReader(fIn));

            String line;
            while ((line = input.readLine()) != null) {
                returnString += (line + "\n");
            }


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed before the stream, and each close is skipped if that object was
            // never created.
            try {
                if (input != null) input.close();
                if (fIn != null) fIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return returnString;

    }

    public String readAsset(String fileName) {
        return readFileText(fileName);
    }

}
