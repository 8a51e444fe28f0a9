/*
 * Shows four checkboxes for the kinds of SQL to generate (create, drop, select, insert) in a
 * single column, and keeps the page invalid until at least one is ticked. Each box's component
 * name is the settings key that the export result producer reads to decide which scripts to
 * generate.
 */
package com.fenlanor.sqlscript.plugin.export.wizard;

import com.fenlanor.pub.parse.StringManager;
import com.fenlanor.pub.parse.StringManagerFactory;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;

import org.netbeans.spi.wizard.WizardPage;

public class ActionSelectPage extends WizardPage {
	private static final long serialVersionUID = 1L;
	/** for string internationalization purposes */
	private static final StringManager stringMgr = StringManagerFactory.getStringManager(ActionSelectPage.class);
	
	/**
	 * Each checkbox is built in initPage, which the constructor calls, so validateContents can
	 * read all four without null checks.
	 */
	private JCheckBox createBox = null;
	private JCheckBox dropBox = null;
	private JCheckBox selectBox = null;
	private JCheckBox insertBox = null;
	
	public ActionSelectPage() {
		initPage();
	}
	
	public static final String getDescription() {
        return stringMgr.getString("wizard.exporttable.actionselect.title");
    }

	/**
	 * @see WizardPage#validateContents(Component, Object)
	 */
	@Override
	protected String validateContents(Component component, Object value) {
		// A non-null return is the error message the wizard shows, and it blocks moving on; null
		// means the selection is valid.
		if (!createBox.isSelected() && !dropBox.isSelected() && !selectBox.isSelected() && !insertBox.isSelected()) {
			return stringMgr.getString("wizard.exporttable.actionselect.error.noactionselected");
		}
		return null;
	}
	
	private void initPage() {
		createBox = new JCheckBox();
		createBox.setText(stringMgr.getString("wizard.exporttable.actionselect.action.createsql"));
		createBox.setName("create");
		
		dropBox = new JCheckBox();
		dropBox.setText(stringMgr.getString("wizard.exporttable.actionselect.action.dropsql"));
		dropBox.setName("drop");
		
		selectBox = new JCheckBox();
		selectBox.setText(stringMgr.getString("wizard.exporttable.actionselect.action.selectsql"));
		selectBox.setName("select");
		
		insertBox = new JCheckBox();
		insertBox.setText(stringMgr.getString("wizard.exporttable.actionselect.action.insertsql"));
		insertBox.setName("insert");
		
		// Zero rows with one column stacks any number of boxes vertically.
		setLayout(new GridLayout(0,1));
		add(createBox);
		add(dropBox);
		add(selectBox);
		add(insertBox);
	}
}
