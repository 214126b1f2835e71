/*
 * Shows a small Swing window that holds the settings for an archive-hunting loop: a file
 * extension, a HUNT toggle, two checkboxes, a hunt directory and a tool file path. The constructor
 * builds the window, then restores earlier settings from optzip.xml through XMLOptSaver. Each
 * picker button opens a chooser and then writes all current settings back to that file. The
 * getters return the live widget state, which other code polls. Edits to the extension field or
 * checkboxes are stored only when a picker button is used.
 */
package jalraro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class Interface extends JFrame {

	private static final long serialVersionUID = 1L;
	JPanel content;
	JPanel panA;
	JPanel panB;
	JPanel panC;
	JTextField fileExt;
	JToggleButton search;
	JCheckBox wholeDir;
	JCheckBox run;
	JLabel pathDisplay;
	JLabel exeDisplay;
	JButton pathPicker;
	JButton exePicker;
	XMLOptSaver opts;
	
	public Interface(String initpath) {
		
		super();
		
		setTitle("Zip-o-Matic");
		setSize(400,200);
		// Closing the window ends the whole process, including any timer threads started
		// elsewhere.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		content = new JPanel();
		panA = new JPanel();
		panB = new JPanel();
		panC = new JPanel();
		
		add(content);
		
		fileExt = new JTextField(".cpp");
		search = new JToggleButton("HUNT!");
		wholeDir = new JCheckBox("Extract containing directory");
		run = new JCheckBox("Run");

		pathDisplay = new JLabel(initpath);
		pathPicker = new JButton("Select Hunt Path");

		// The tool label starts as the start path too, so the first tool chooser opens in that
		// directory.
		exeDisplay = new JLabel(initpath);
		exePicker = new JButton("Select Tool Path");

		// The path is chosen first and saved afterward, so the saved file holds the new selection.
		pathPicker.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				fetchPath();
				saveOptions();
			}
		});

		exePicker.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				fetchPathExe();
				saveOptions();
			}
		});
		
		panA.add(fileExt);
		panA.add(search);
		panA.add(wholeDir);
		panA.add(run);

		panB.add(pathDisplay);
		panB.add(pathPicker);
		
		panC.add(exeDisplay);
		panC.add(exePicker);
		
		content.add(panA);
		content.add(panB);
		content.add(panC);
		
		// The window becomes visible before the saved options load, so the defaults show briefly
		// and are then replaced.
		setVisible(true);
		
		opts = new XMLOptSaver();
		opts.setPath("optzip.xml");
		
		loadOptions();
	}
	
  public void loadOptions(){
	
		// With no settings file yet, the constructor defaults stay in place.
		File settingsf = new File("optzip.xml");
		if(settingsf.exists()){
			opts.loadFromXML();
			fileExt.setText(opts.getValue("fileExt"));
			pathDisplay.setText(opts.getValue("pathDisplay"));
			exeDisplay.setText(opts.getValue("exeDisplay"));
			// Checkboxes are stored as "T" or "F"; any stored value other than "T" leaves the box
			// unchecked.
			wholeDir.setSelected( opts.getValue("wholeDir").equals("T") );
			run.setSelected( opts.getValue("run").equals("T") );
		}
	}

	public void saveOptions(){
		opts.setValue("fileExt",fileExt.getText());
		opts.setValue("pathDisplay",pathDisplay.getText());
		opts.setValue("exeDisplay",exeDisplay.getText());
		opts.setValue("wholeDir",wholeDir.isSelected() ? "T" : "F");
		opts.setValue("run",run.isSelected() ? "T" : "F");
		opts.save2XML();
		// Both picker paths end here, so the updated label text is redrawn after a selection.
		repaint();
	}

	public boolean isRun(){
		return run.isSelected();
	}
	
	public boolean isDir(){
		return wholeDir.isSelected();
	}
	
	public String getPath(){
		return pathDisplay.getText();
	}

	public String getExe(){
		return exeDisplay.getText();
	}
	
	public String getExtension(){
		return fileExt.getText();
	}
	
	public boolean getActive(){
		return search.isSelected();
	}

	public void fetchPath(){
		
		JFileChooser chooser = new JFileChooser();
		// The chooser opens at the directory currently shown; a cancelled dialog leaves the label
		// unchanged.
		chooser.setCurrentDirectory(new File(pathDisplay.getText()));
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int opt = chooser.showSaveDialog(this);
		if(opt==JFileChooser.APPROVE_OPTION) {
			pathDisplay.setText(chooser.getSelectedFile().getPath());
		}
		
	}

	public void fetchPathExe(){
		
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new File(exeDisplay.getText()));
		// Only plain files can be picked here, unlike the hunt path chooser, which allows only
		// directories.
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int opt = chooser.showSaveDialog(this);
		if(opt==JFileChooser.APPROVE_OPTION) {
			exeDisplay.setText(chooser.getSelectedFile().getPath());
		}
		
	}

}
