/*
 * Checks that AssetInstaller.copyAssetIfChanged copies an asset into the app's files directory
 * only when the application meta-data value under the given key differs from the value at the last
 * call. A ZIP laid out like an APK supplies the asset, and the test edits a single Bundle
 * installed as the package's meta-data between calls.
 */
package com.lanrobex.office.install;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetInstallerTest {
	@Test
	public void copiesTheAssetOnlyWhenTheMetaDataValueChanges() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The asset comes from a package added to the app's assets, as an APK would hold it.
		File apk = new File(activity.getCacheDir(), "assets.apk");
		// Only the assets/sample.txt entry is needed. Its content stays "sample v1" throughout, so
		// reading that text back after a call shows that a fresh copy was made.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/sample.txt"));
			zip.write("sample v1".getBytes(StandardCharsets.UTF_8));
		}
		activity.getAssets().addAssetPath(apk.getPath());
		Bundle metaData = new Bundle();
		// The shadow package info holds this very Bundle object, so the putString calls below
		// change what the installer reads without installing anything again.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
		File copy = new File(activity.getFilesDir(), "sample.txt");

		metaData.putString("sampleVersion", "1");
		AssetInstaller.copyAssetIfChanged(activity, "sample.txt", "sampleVersion");
		assertEquals("sample v1", Files.readString(copy.toPath()));

		// Unchanged value: the local file is left alone.
		Files.writeString(copy.toPath(), "edited");
		AssetInstaller.copyAssetIfChanged(activity, "sample.txt", "sampleVersion");
		assertEquals("edited", Files.readString(copy.toPath()));

		// A new value forces another copy, which overwrites the local edit.
		metaData.putString("sampleVersion", "2");
		AssetInstaller.copyAssetIfChanged(activity, "sample.txt", "sampleVersion");
		assertEquals("sample v1", Files.readString(copy.toPath()));
	}
}
