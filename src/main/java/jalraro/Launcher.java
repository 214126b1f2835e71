/*
 * Starts the settings window and a timer that polls it every interval milliseconds. While HUNT is
 * pressed, each tick lists the .zip files in the chosen path and extracts each one with the
 * current extension, tool path and checkbox choices. It then deletes the archive.
 */
package jalraro;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class Launcher {
	
	static Interface interf;
	static ZipBrowser zip;
	static String path = "";
	static int interval = 200;
	
	public static void main(String[] args) {
		
		//Get current directory
		path = System.getProperty("user.dir");


		interf = new Interface(path);
		zip = new ZipBrowser(path);
		Timer timer = new Timer();
		timer.scheduleAtFixedRate( new Activity(),new Date(),interval );
		
	}
	
	private static class Activity extends TimerTask{
		/**
		 * Runs on the timer thread and reads the window's settings again on every tick, so changes
		 * take effect on the next poll.
		 */
		public void run(){
			if( interf.getActive() ){
				path = interf.getPath();
				ArrayList<File> zipFiles = zip.fileList(path,".zip");
				for(int i=0;i<zipFiles.size();i++){
					
					System.out.println("UNZIP: " + zipFiles.get(i).getPath());
					
					if(interf.isDir()){
						zip.unzipExtensionDir(
												zipFiles.get(i).getPath(), 
												interf.getExtension(),
												interf.getExe(),
												interf.isRun()
												);
					}else{
						zip.unzipExtension(
										zipFiles.get(i).getPath(), 
										interf.getExtension(),
										interf.getExe(),
										interf.isRun()
										);
					}
					// Deleting the archive after extraction keeps the next tick from extracting it
					// again.
					zipFiles.get(i).delete();
					
				}
			}
		}
	}
	
}
