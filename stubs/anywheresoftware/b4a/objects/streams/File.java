// Stand-in for the B4A runtime: files, by folder and name.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import anywheresoftware.b4a.AbsObjectWrapper;

public class File {
	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	/**
	 * Every folder is taken as a path on disk here, File.DirAssets included, unlike B4A, which
	 * reads that folder from the app's assets.
	 */
	private static Path path(String dir, String fileName) {
		return new java.io.File(dir, fileName).toPath();
	}

	public boolean Exists(String dir, String fileName) {
		return Files.exists(path(dir, fileName));
	}

	public String Combine(String dir, String fileName) {
		return path(dir, fileName).toString();
	}

	public String ReadString(String dir, String fileName) throws IOException {
		return new String(Files.readAllBytes(path(dir, fileName)), StandardCharsets.UTF_8);
	}

	public void WriteString(String dir, String fileName, String text) throws IOException {
		Files.write(path(dir, fileName), text.getBytes(StandardCharsets.UTF_8));
	}

	public void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		Files.copy(path(dirSource, fileSource), path(dirTarget, fileTarget), StandardCopyOption.REPLACE_EXISTING);
	}

	public void Copy2(InputStream in, OutputStream out) throws IOException {
		in.transferTo(out);
	}

	public OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.setObject(new FileOutputStream(path(dir, fileName).toFile(), append));
		return out;
	}

	public boolean getExternalWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
