package jalraro;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipBrowser {

	String outPath;

	/**
	 * Extracted files are written into outPath.
	 */
	public ZipBrowser(String outPath) {
		this.outPath = outPath;
	}

	/**
	 * The files directly in path whose names end with extension; empty when path can't be listed.
	 */
	public ArrayList<File> fileList(String path, String extension){
		ArrayList<File> found = new ArrayList<File>();
		File[] files = new File(path).listFiles();
		if(files != null){
			for(File f : files){
				if(f.isFile() && f.getName().endsWith(extension)) found.add(f);
			}
		}
		return found;
	}

	/**
	 * Writes each matching entry under its bare file name, its folders in the archive dropped.
	 */
	public void unzipExtension(String zipPath, String extension, String exe, boolean run){
		unzip(zipPath, extension, exe, run, false);
	}

	/**
	 * Writes the whole archive folder that holds each matching entry, subfolders included, under
	 * its path in the archive; a match at the archive's root brings the whole archive.
	 */
	public void unzipExtensionDir(String zipPath, String extension, String exe, boolean run){
		unzip(zipPath, extension, exe, run, true);
	}

	private void unzip(String zipPath, String extension, String exe, boolean run, boolean dir){
		try(ZipFile zf = new ZipFile(zipPath)){
			ArrayList<String> folders = new ArrayList<String>();
			// All folders are gathered before anything is written, so entries listed ahead of the
			// match still come out.
			for(ZipEntry e : Collections.list(zf.entries())){
				String name = e.getName();
				// Keeps the folder prefix with its trailing slash: "src/a.cpp" gives "src/", and a
				// root entry "x.cpp" gives "", which every name starts with.
				if(name.endsWith(extension)) folders.add(name.substring(0, name.lastIndexOf('/') + 1));
			}
			for(ZipEntry e : Collections.list(zf.entries())){
				String name = e.getName();
				if(dir && inFolders(name, folders)){
					write(zf, e, new File(outPath, name), extension, exe, run);
				}else if(!dir && name.endsWith(extension)){
					// Two matches with the same bare name go to one file; the later entry in the
					// archive replaces the earlier.
					write(zf, e, new File(outPath, new File(name).getName()), extension, exe, run);
				}
			}
		}catch(IOException e){
			System.out.println("UNZIP ERROR: " + zipPath + ": " + e.getMessage());
		}
	}

	private boolean inFolders(String name, ArrayList<String> folders){
		for(String folder : folders){
			// The trailing slash keeps "src/" from matching "srcx/".
			if(name.startsWith(folder)) return true;
		}
		return false;
	}

	private void write(ZipFile zf, ZipEntry e, File out, String extension, String exe, boolean run) throws IOException{
		if(e.isDirectory()){
			out.mkdirs();
			return;
		}
		// Archives may list no directory entries, so the parent folders are made here.
		out.getParentFile().mkdirs();
		try(InputStream in = zf.getInputStream(e)){
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// Only files ending with the extension are launched, never the rest of a copied folder.
		if(run && out.getName().endsWith(extension)) launch(exe, out);
	}

	/**
	 * Starts the tool on the file, its output going to the console, and does not wait for it.
	 */
	private void launch(String exe, File file){
		try{
			new ProcessBuilder(exe, file.getPath()).inheritIO().start();
		}catch(IOException e){
			System.out.println("RUN ERROR: " + exe + ": " + e.getMessage());
		}
	}

}
