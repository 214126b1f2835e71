/*
 * Checks that options typed into one Interface window and saved are read back by a second window
 * built the same way.
 */
package jalraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class InterfaceTest {

	@Test
	public void savedSettingsComeBackOnTheNextStart(){
		Interface first = new Interface("start");
		Interface second = null;
		try{
			first.fileExt.setText(".java");
			first.pathDisplay.setText("hunt");
			first.exeDisplay.setText("tool");
			first.wholeDir.setSelected(true);
			first.saveOptions();
			second = new Interface("start");
			assertEquals(".java", second.getExtension());
			assertEquals("hunt", second.getPath());
			assertEquals("tool", second.getExe());
			assertTrue(second.isDir());
			// Run was never ticked, so it is expected to come back unselected.
			assertFalse(second.isRun());
		}finally{
			// Removes the options file from the working directory so that later runs start without
			// these values.
			new File("optzip.xml").delete();
			first.dispose();
			if(second != null) second.dispose();
		}
	}

}
