package jalraro;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * setPath must be called before loadFromXML or save2XML, since both open the file at path.
 */
public class XMLOptSaver {

	Properties values = new Properties();
	String path;

	public void setPath(String path){
		this.path = path;
	}

	/**
	 * A file that can't be read is reported and leaves the values as they were.
	 */
	public void loadFromXML(){
		try(InputStream in = new FileInputStream(path)){
			// Loading merges into the current values, so keys absent from the file keep what they
			// had.
			values.loadFromXML(in);
		}catch(IOException e){
			System.out.println("OPTIONS NOT READ: " + path + ": " + e.getMessage());
		}
	}

	/**
	 * A key that was never set reads as "".
	 */
	public String getValue(String key){
		return values.getProperty(key, "");
	}

	public void setValue(String key, String value){
		values.setProperty(key, value);
	}

	public void save2XML(){
		try(OutputStream out = new FileOutputStream(path)){
			values.storeToXML(out, null);
		}catch(IOException e){
			System.out.println("OPTIONS NOT SAVED: " + path + ": " + e.getMessage());
		}
	}

}
