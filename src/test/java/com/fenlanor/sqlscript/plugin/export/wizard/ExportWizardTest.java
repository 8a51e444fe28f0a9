/*
 * Drives the export wizard without its dialog. It builds the pages, supplies an in-memory H2
 * database through the "selectedNode" setting, ticks boxes by component index, and runs the
 * deferred result on the test thread. The test class is itself the progress handle and records any
 * failure message. The tests check the exact script written to a file and to the editor, that the
 * action and target pages show a problem until a box is ticked, and the message given when the
 * target is a directory.
 */
package com.fenlanor.sqlscript.plugin.export.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fenlanor.pub.component.selectabletree.SelectableTreeNode;
import com.fenlanor.view.ViewManage;
import com.fenlanor.view.bookmarkview.model.DatabaseIdentifier;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.netbeans.spi.wizard.DeferredWizardResult;
import org.netbeans.spi.wizard.ResultProgressHandle;
import org.netbeans.spi.wizard.Wizard;
import org.netbeans.spi.wizard.WizardPage;
import org.netbeans.spi.wizard.WizardPanelNavResult;

public class ExportWizardTest implements ResultProgressHandle {
	/**
	 * JUnit makes a new instance for each test, so every test gets fresh settings and pages.
	 */
	private final Wizard wizard = WizardPage.createWizard(new Class[] {TableSelectPage.class, ActionSelectPage.class, TargetSelectPage.class}, new ExportResultProducer());
	private String failure;

	@Test
	public void exportsTickedTables() throws Exception {
		// An unnamed mem URL gives a private database that lives only as long as this connection.
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:");
		// CITY covers the primary key clause, and PERSON covers NOT NULL, a quote to escape and a
		// NULL value.
		connection.createStatement().execute("CREATE TABLE CITY (ID INT PRIMARY KEY, NAME VARCHAR(9)); INSERT INTO CITY VALUES (7, 'Rome');"
				+ "CREATE TABLE PERSON (NOTE VARCHAR(9) NOT NULL, AGE INT); INSERT INTO PERSON VALUES ('O''Neil', NULL)");
		wizard.settings.put("selectedNode", new SelectableTreeNode(new DatabaseIdentifier(connection)));
		wizard.pages[0].showPage();
		JTree tree = (JTree) ((JScrollPane) wizard.pages[0].getComponent(0)).getViewport().getView();
		// Expanding row 0 loads the tables under the root, so the click below ticks the root and,
		// through it, both tables.
		tree.expandRow(0);
		Rectangle bounds = tree.getRowBounds(0);
		// A click 5 pixels inside row 0 reaches SelectableTree's mouse listener through
		// dispatchEvent.
		tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, bounds.x + 5, bounds.y + 5, 1, false));
		// With both tables ticked, page 0 must allow Next.
		assertEquals(WizardPanelNavResult.PROCEED, wizard.pages[0].allowNext(null, wizard.settings, wizard));
		Path file = Files.createTempFile("export", ".sql");
		// The file is removed when the JVM exits.
		file.toFile().deleteOnExit();
		export(file.toString(), true);

		// Drops come first, then creates, selects and inserts, each in table order. H2 reports INT
		// as INTEGER and VARCHAR as CHARACTER VARYING, and ID is NOT NULL because it is the key.
		String expected = "DROP TABLE CITY;\nDROP TABLE PERSON;\n"
				+ "CREATE TABLE CITY (\n\tID INTEGER NOT NULL,\n\tNAME CHARACTER VARYING(9),\n\tPRIMARY KEY (ID)\n);\n"
				+ "CREATE TABLE PERSON (\n\tNOTE CHARACTER VARYING(9) NOT NULL,\n\tAGE INTEGER\n);\n"
				+ "SELECT ID, NAME FROM CITY;\nSELECT NOTE, AGE FROM PERSON;\n"
				+ "INSERT INTO CITY (ID, NAME) VALUES (7, 'Rome');\nINSERT INTO PERSON (NOTE, AGE) VALUES ('O''Neil', NULL);\n";
		assertNull(failure);
		assertEquals(expected, Files.readString(file));
		// An empty task queued with invokeAndWait runs after the editor appends already queued, so
		// the text is complete before it is read.
		SwingUtilities.invokeAndWait(() -> {});
		// appendLine adds its own newline, so doubled newlines are collapsed before comparing with
		// the file text.
		assertEquals(expected, ViewManage.getInstance().getSqlEditor().getEditorPane().getText().replace("\n\n", "\n"));
	}

	@Test
	public void noActionAndNoTargetAreProblems() {
		// Pages 1 and 2 must each start with a problem and lose it once their first box is ticked.
		for (int page = 1; page <= 2; page++) {
			wizard.pages[page].showPage();
			assertNotNull(wizard.pages[page].getProblem());
			((JCheckBox) wizard.pages[page].getComponent(0)).setSelected(true);
			assertNull(wizard.pages[page].getProblem());
		}
	}

	@Test
	public void unwritableFileFails() throws Exception {
		// The temp directory exists but is not a file, so writing to it fails and failed() records
		// the message.
		export(System.getProperty("java.io.tmpdir"), false);
		assertEquals("The file cannot be written.", failure);
	}

	/** Ticks every action and the targets, finishes and runs the export. */
	private void export(String path, boolean toEditor) throws Exception {
		for (int i = 0; i < 4; i++) ((JCheckBox) wizard.pages[1].getComponent(i)).setSelected(true);
		// On the target page, component 0 sets editor output, component 2 is ticked, and component
		// 3 holds the path field as its first child.
		TargetSelectPage target = (TargetSelectPage) wizard.pages[2];
		((JCheckBox) target.getComponent(0)).setSelected(toEditor);
		((JCheckBox) target.getComponent(2)).setSelected(true);
		((JTextField) ((Container) target.getComponent(3)).getComponent(0)).setText(path);
		// allowFinish runs before the producer, as the displayer does it; its result is ignored
		// here.
		target.allowFinish(null, wizard.settings, wizard);
		((DeferredWizardResult) wizard.producer.finish(wizard.settings)).start(wizard.settings, this);
	}

	/**
	 * Progress calls are ignored; only failures matter to these tests.
	 */
	public void setProgress(int currentStep, int totalSteps) {
	}

	public void setBusy(String description) {
	}

	public void finished(Object result) {
	}

	/**
	 * Only the last failure message is kept; null after an export means none occurred.
	 */
	public void failed(String message, boolean canNavigateBack) {
		failure = message;
	}
}
