/*
 * Copies a bundled asset into the app's private files directory only when a version string from
 * the manifest meta-data differs from the value stored in shared preferences under the file's
 * name. copyAssetIfChanged reads that version and asks updateStoredValue whether it changed, which
 * also saves it. It then replaces the local file by streaming the asset in 8 KB chunks.
 */
package com.lanrobex.office.install;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetInstaller {

	public static void copyAssetIfChanged(Activity activity, String localFileName, String metaName) throws PackageManager.NameNotFoundException {
		ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
		Bundle metaData = appInfo.metaData;
		// The manifest must define metaName, because a null version here makes updateStoredValue
		// throw NullPointerException.
		String curVersion = metaData.getString(metaName);
		// This call already saves the new value; a failed copy below clears it, so the next launch
		// retries.
		boolean newFileNeeded = updateStoredValue(activity, localFileName, curVersion);

		if (newFileNeeded) {
			try {
				File fileDir = activity.getFilesDir();
				File localFile = new File(fileDir, localFileName);
				if (localFile.exists()) {
					localFile.delete();
				}
				// openFileOutput writes into getFilesDir(), which is the same path as localFile,
				// and the asset is opened under that same name.
				FileOutputStream fileOut = activity.openFileOutput(localFileName,
						Context.MODE_PRIVATE);
				AssetManager assetManager = activity.getAssets();
				InputStream inStream = new BufferedInputStream(
						assetManager.open(localFileName));
				byte[] buffer = new byte[8192];
				int count;

				// read returns -1 only at the end of the asset; each pass writes just the count
				// bytes read, so a short final chunk is not padded.
				while ((count = inStream.read(buffer)) != -1) {
					fileOut.write(buffer, 0, count);
				}

				inStream.close();
				fileOut.close();
			} catch (IOException e) {
				e.printStackTrace();
				updateStoredValue(activity, localFileName, "");
			}
		}
	}

	public static boolean updateStoredValue(Activity activity, String key, String newValue) {
		SharedPreferences preferences = activity.getSharedPreferences("com.lanrobex.sdk", Context.MODE_PRIVATE);
		String storedVal = preferences.getString(key, "");
		// The comparison ignores case, so the versions "1.2A" and "1.2a" count as unchanged and no
		// copy happens.
		boolean equals = newValue.equalsIgnoreCase(storedVal);

		if (!equals) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, newValue);
			// commit writes synchronously, so the new value is saved before the caller starts
			// copying.
			editor.commit();
			return true;
		}
		return false;
	}
}
