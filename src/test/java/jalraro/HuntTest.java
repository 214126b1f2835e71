/*
 * Exercises ZipBrowser on small archives built on the fly, and one end-to-end run through Launcher
 * and its window. Each test makes fresh temporary folders, so archives that are all named
 * sample.zip never collide. Results are checked by whether files exist or by their content. Tests
 * that depend on an outside tool or on the window's search poll the disk in 100 ms steps rather
 * than expect the result at once.
 */
package jalraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HuntTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each entry's content is its own name's bytes, so every extracted file is non-empty.
	 */
	static File archive(File dir, String... names) throws IOException{
		File zip = new File(dir, "sample.zip");
		try(ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))){
			for(String name : names){
				out.putNextEntry(new ZipEntry(name));
				out.write(name.getBytes());
			}
		}
		return zip;
	}

	static void waitFor(File f) throws InterruptedException{
		// Gives up quietly after about five seconds if f never appears, so the caller's next read
		// is what fails.
		for(int i = 0; i < 50 && !f.exists(); i++) Thread.sleep(100);
	}

	@Test
	public void huntExtractsTheExtensionAndDeletesTheArchive() throws Exception{
		File out = tmp.newFolder(), hunt = tmp.newFolder();
		File zip = archive(hunt, "src/a.cpp", "src/b.h", "notes.txt");
		String dir = System.getProperty("user.dir");
		// Launcher is started with user.dir pointed at out, where a.cpp is later expected; the old
		// value is restored right after.
		System.setProperty("user.dir", out.getPath());
		Launcher.main(new String[0]);
		System.setProperty("user.dir", dir);
		Launcher.interf.pathDisplay.setText(hunt.getPath());
		Launcher.interf.search.setSelected(true);
		// The archive's deletion marks the end of the hunt, and the loop waits up to about five
		// seconds for it.
		for(int i = 0; i < 50 && zip.exists(); i++) Thread.sleep(100);
		Launcher.interf.search.setSelected(false);
		Launcher.interf.dispose();
		assertFalse(zip.exists());
		assertTrue(new File(out, "a.cpp").exists());
		assertFalse(new File(out, "b.h").exists());
		assertFalse(new File(out, "notes.txt").exists());
	}

	@Test
	public void containingDirectoryRule() throws Exception{
		File out = tmp.newFolder();
		ZipBrowser zip = new ZipBrowser(out.getPath());
		// Only src/a.cpp matches, giving the folder src/, so every src/ entry, subfolder included,
		// comes out under its path, but notes.txt does not.
		zip.unzipExtensionDir(archive(tmp.newFolder(), "src/a.cpp", "src/b.h", "src/sub/c.txt", "notes.txt").getPath(), ".cpp", "", false);
		assertTrue(new File(out, "src/b.h").exists());
		assertTrue(new File(out, "src/sub/c.txt").exists());
		assertFalse(new File(out, "notes.txt").exists());
		// x.cpp sits at the root, so its folder is the empty string, which every name starts with,
		// and notes.txt is extracted too.
		zip.unzipExtensionDir(archive(tmp.newFolder(), "x.cpp", "notes.txt").getPath(), ".cpp", "", false);
		assertTrue(new File(out, "notes.txt").exists());
	}

	@Test
	public void toolRunsOnTheExtractedFile() throws Exception{
		File out = tmp.newFolder(), ran = new File(out, "ran");
		File tool = tmp.newFile("tool.sh");
		// The script writes its first argument to a temporary file and then renames it, so ran
		// appears only once its text is complete.
		Files.writeString(tool.toPath(), "#!/bin/sh\necho \"$1\" > " + ran + ".tmp && mv " + ran + ".tmp " + ran + "\n");
		tool.setExecutable(true);
		new ZipBrowser(out.getPath()).unzipExtension(archive(tmp.newFolder(), "src/a.cpp").getPath(), ".cpp", tool.getPath(), true);
		waitFor(ran);
		// unzipExtension drops the src/ folder, so the tool receives out/a.cpp.
		assertEquals(new File(out, "a.cpp").getPath(), Files.readString(ran.toPath()).trim());
	}

	@Test
	public void failuresAreReportedNotThrown() throws Exception{
		File out = tmp.newFolder();
		ZipBrowser zip = new ZipBrowser(out.getPath());
		// The tool path is a folder, so starting it fails and is printed, yet the extracted file
		// stays.
		zip.unzipExtension(archive(tmp.newFolder(), "a.cpp").getPath(), ".cpp", out.getPath(), true);
		assertTrue(new File(out, "a.cpp").exists());
		// An empty file is not a readable zip; the error is printed, not thrown.
		zip.unzipExtension(tmp.newFile("bad.zip").getPath(), ".cpp", "", false);
		// A missing folder lists as null, which gives an empty list.
		assertTrue(zip.fileList(new File(out, "missing").getPath(), ".zip").isEmpty());
	}

}
