/*
 * Asks where generated scripts go: the SQL editor, a file, or both. The two checkboxes' names are
 * the "toEditor" and "toFile" settings keys the export reads, while the path text is copied under
 * "path" in allowFinish. validateContents keeps the path field and its chooser button enabled only
 * while file output is ticked, and reports an error until at least one target is chosen.
 * allowFinish also blocks finishing when file output is ticked with a blank path.
 */
package com.fenlanor.sqlscript.plugin.export.wizard;

import com.fenlanor.pub.component.RenderButton;
import com.fenlanor.pub.component.TextEditor;
import com.fenlanor.pub.display.GUIUtil;
import com.fenlanor.pub.parse.StringManager;
import com.fenlanor.pub.parse.StringManagerFactory;
import com.fenlanor.pub.util.FileUtil;
import com.fenlanor.pub.util.StringUtil;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.spi.wizard.Wizard;
import org.netbeans.spi.wizard.WizardPage;
import org.netbeans.spi.wizard.WizardPanelNavResult;

public class TargetSelectPage extends WizardPage {
	private static final long serialVersionUID = 1L;
	private static final StringManager stringMgr = StringManagerFactory.getStringManager(TargetSelectPage.class);
	private JCheckBox toFile;
	private JCheckBox toEditor;
	private TextEditor path;
	private RenderButton selectBtn;
	
	public static final String getDescription() {
        return stringMgr.getString("wizard.exporttable.targetselect.title");
    }
	
	public TargetSelectPage() {
		initPage();
	}
	
	/**
	 * @see WizardPage#allowFinish(String, Map, Wizard)
	 */
	@Override
	public WizardPanelNavResult allowFinish(String stepName, Map settings,
			Wizard wizard) {
		// Blank means empty after trimming, so a path made only of spaces is rejected too.
		if (toFile.isSelected() && StringUtil.trim(path.getText()).equals("")) {
			JOptionPane.showMessageDialog((Window)GUIUtil.getUpParent(this, Window.class), stringMgr.getString("wizard.exporttable.targetselect.selectpath.nospecifiedpath"));
			return WizardPanelNavResult.REMAIN_ON_PAGE;
		} else {
			// The path is stored even when file output is off; the export reads it only when
			// toFile is true.
			putWizardData("path",path.getText());
		}
		super.allowFinish(stepName, settings, wizard);
		return WizardPanelNavResult.PROCEED;
	}

	/**
	 * @see WizardPage#validateContents(Component, Object)
	 */
	@Override
	protected String validateContents(Component component, Object value) {
		// Clicks on the chooser button never produce an error.
		if (component ==selectBtn) {
			return null;
		} else if (component ==path) {
			// This check runs only when the path field itself changes; a blank path with file
			// output ticked is caught again in allowFinish.
			if (toFile.isSelected() && StringUtil.trim(path.getText()).equals("")) {
				return stringMgr.getString("wizard.exporttable.targetselect.selectpath.nospecifiedpath");
			} else {
				return null;
			}
		}
		// Toggling file output enables or disables the path field and chooser button to match,
		// then falls through to the target check.
		if (component == toFile) {
			path.setEnabled(toFile.isSelected());
			selectBtn.setEnabled(toFile.isSelected());
		}
		// For example, with both boxes cleared the page shows the no-target message and cannot
		// move on.
		if (toFile.isSelected() || toEditor.isSelected()) {
			return null;
		} else {
			return stringMgr.getString("wizard.exporttable.targetselect.selectpath.notarget");
		}
	}
	
	private void initPage(){
		// can continue, but not finish from this page
		setForwardNavigationMode(1);
		toEditor = new JCheckBox();
		toEditor.setText(stringMgr.getString("wizard.exporttable.targetselect.checkbox.toeditor.label"));
		toEditor.setName("toEditor");
		Component box = Box.createVerticalStrut(10);
		
		toFile = new JCheckBox();
		toFile.setText(stringMgr.getString("wizard.exporttable.targetselect.checkbox.tofile.label"));
		toFile.setName("toFile");
		
		JPanel pane = new JPanel();
		pane.setName("pathPane");
		pane.setLayout(new FlowLayout(FlowLayout.CENTER));
		// The path field is given no component name; its text reaches wizard data only through
		// allowFinish, and it stays disabled until file output is ticked.
		path = new TextEditor(40);
		path.setEnabled(false);
		selectBtn = new RenderButton(stringMgr.getString("wizard.exporttable.targetselect.selectpath.button"));
		selectBtn.setEnabled(false);
		selectBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// A cancelled chooser returns null and leaves the current path unchanged.
				File file = FileUtil.selectFileForExportData((Window)GUIUtil.getUpParent(TargetSelectPage.this, Window.class));
				if (file == null) return ;
				path.setText(file.getAbsolutePath());
			}
		});
		pane.add(path);
		pane.add(selectBtn);
		
		
		
		// Four rows: the editor checkbox, a spacer, the file checkbox and the path panel.
		setLayout(new GridLayout(4,1));
		add(toEditor);
		add(box);
		add(toFile);
		add(pane);
		
	}
}
