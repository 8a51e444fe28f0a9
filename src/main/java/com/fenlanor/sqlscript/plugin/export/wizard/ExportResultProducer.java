/*
 * Runs the export once the wizard finishes. finish hands back a deferred result whose start method
 * reads the chosen actions, targets and tables from the settings map. It then generates drop,
 * create, select and insert scripts in that fixed order, one table at a time, writing each script
 * to an optional file and optionally appending it to the SQL editor while advancing a shared
 * progress counter. The isFinished flag, set in start's finally block, lets cancel close the
 * wizard without asking once generation has ended. Any exception during generation or when closing
 * the file is logged and turns the final report into a failure; otherwise a summary panel is
 * shown.
 */
package com.fenlanor.sqlscript.plugin.export.wizard;

import com.fenlanor.pub.component.RenderButton;
import com.fenlanor.pub.display.GUIUtil;
import com.fenlanor.pub.exception.UnifyException;
import com.fenlanor.pub.parse.StringManager;
import com.fenlanor.pub.parse.StringManagerFactory;
import com.fenlanor.sql.model.Table;
import com.fenlanor.sqlscript.plugin.ScriptUtil;
import com.fenlanor.view.ViewManage;
import com.fenlanor.view.log.LogProxy;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.desktop.DesktopException;
import org.netbeans.spi.wizard.DeferredWizardResult;
import org.netbeans.spi.wizard.ResultProgressHandle;
import org.netbeans.spi.wizard.Summary;
import org.netbeans.spi.wizard.WizardException;
import org.netbeans.spi.wizard.WizardPage;

public class ExportResultProducer implements WizardPage.WizardResultProducer {
	/** for string internationalization purposes */
	private static final StringManager stringMgr = StringManagerFactory.getStringManager(ExportResultProducer.class);
	/**
	 * Set by start and read by cancel, which can run on another thread; volatile makes the write
	 * visible there.
	 */
	private volatile boolean isFinished = false;
	
	/**
	 * Returns true to let the wizard close: after the export has finished no dialog is shown,
	 * otherwise only a Yes answer closes it.
	 */
	public boolean cancel(Map settings) {
		if (isFinished) return true;
		int result = JOptionPane.showConfirmDialog(GUIUtil.findLikelyOwnerWindow(), stringMgr.getString("wizard.exporttable.resultprocess.confirmmsg"), "Don't Leave!", JOptionPane.YES_NO_OPTION);
		if (result == JOptionPane.YES_OPTION) return true;
		else return false;
	}

	/**
	 * Does no work itself; the returned deferred result performs the export when the wizard starts
	 * it.
	 */
	public Object finish(Map wizardData) throws WizardException {
		return new ExportScriptResult();
	}
	
	private class ExportScriptResult extends DeferredWizardResult {
		/**
		 * Set by abort and checked by each generator loop before every table; once true, the
		 * current loop and each later one stop, and start still runs its finally block.
		 */
		private volatile boolean isAbort = false;
		
		public ExportScriptResult() {
			// Passing true marks the result as abortable, so the wizard can call abort while start
			// is running.
			super(true);
		}
		
		public void abort() {
			isAbort = true;
		}

		@SuppressWarnings("unchecked")
		public void start(Map settings, ResultProgressHandle progress) {
			// These keys match the component names of the action checkboxes, as toFile and
			// toEditor match those of the target page.
			Boolean insert = (Boolean) settings.get("insert");
			Boolean create = (Boolean) settings.get("create");
			Boolean select = (Boolean) settings.get("select");
			Boolean drop = (Boolean) settings.get("drop");
			
			Writer writer = null;
			
			Boolean targetForFile = (Boolean) settings.get("toFile");
			// The file is opened before any generation; if opening fails, the failure is reported
			// and start returns without generating anything.
			if (targetForFile) {
				String path = (String) settings.get("path");
				try {
					writer = new FileWriter(new File(path));
				} catch (IOException e) {
					LogProxy.errorReport(stringMgr.getString("wizard.exporttable.generatepage.progress.error.write"),e);
					progress.failed(stringMgr.getString("wizard.exporttable.generatepage.progress.error.write"), true);
					return ;
				}
			}
			
			Boolean targetForEditor = (Boolean) settings.get("toEditor");
			
			List<Table> selectedEntities = (List<Table>) settings.get("selectedTables");
			int total = 0;
			
			if (drop) total ++;
			if (create) total ++ ;
			if (select) total++;
			if (insert) total ++;
			
			// One step per table per chosen action: for example drop and insert with three tables
			// give 2 * 3 = 6, so the drop loop moves progress to 3 of 6 and the insert loop to 6
			// of 6.
			total = total * selectedEntities.size();
			
			Table[] tables = selectedEntities.toArray(new Table[selectedEntities.size()]);
			
			// progressValue is passed into and returned from each generator, so the bar keeps
			// rising across actions instead of restarting for each one.
			int progressValue = 0;
			boolean isError = false;
			try {
				// The fixed order puts drop statements before create statements in the output.
				if (drop) {// generate drop sql
					progress.setBusy(stringMgr.getString("wizard.exporttable.generatepage.progress.tip", new Object[]{"drop"}));
					progressValue = processDropSql(progress, progressValue, total, tables, writer, targetForEditor);
				}
				if (create) {// generate create sql
					progress.setBusy(stringMgr.getString("wizard.exporttable.generatepage.progress.tip", new Object[]{"create"}));
					progressValue = processCreateSql(progress, progressValue, total, tables, writer, targetForEditor);
				}
				if (select) {// generate select sql
					progress.setBusy(stringMgr.getString("wizard.exporttable.generatepage.progress.tip", new Object[]{"select"}));
					progressValue = processSelectSql(progress, progressValue, total, tables, writer, targetForEditor);
				}
				if (insert) {// generate insert sql
					progress.setBusy(stringMgr.getString("wizard.exporttable.generatepage.progress.tip", new Object[]{"insert"}));
					progressValue = processInsertSql(progress, progressValue, total, tables, writer, targetForEditor);
				}
			} catch (SQLException e) {
				// By the declared throws clauses, SQLException and UnifyException can come only
				// from processInsertSql; an IOException from a write falls to the Throwable
				// handler.
				isError = true;
				LogProxy.SQLErrorReport(GUIUtil.findLikelyOwnerWindow(), e);
			} catch (UnifyException e) {
				isError = true;
				LogProxy.errorReport(stringMgr.getString("wizard.exporttable.generatepage.progress.error")+e.getMessage(),e);
			}catch (Throwable e) {
				isError =true;
				LogProxy.errorReport(stringMgr.getString("wizard.exporttable.generatepage.progress.error"),e);
			} finally {
				// The writer is closed whether or not generation failed, and a failure to close
				// also marks the run as failed.
				if (writer !=null) {
					try {
						writer.close();
					} catch (Exception e) {
						isError = true;
						LogProxy.errorReport(stringMgr.getString("wizard.exporttable.generatepage.progress.error.write"),e);
					}
				}
				// Set before reporting, so a cancel request from this point on closes without the
				// confirmation dialog.
				isFinished = true;
				if (!isError) {
					StringBuilder message = new StringBuilder(stringMgr.getString("wizard.exporttable.generatepage.progress.finishexporting"));
					// For file output the message adds the target path on a new line.
					if (targetForFile) {
						message.append("\n").append(stringMgr.getString("wizard.exporttable.generatepage.progress.exportpath")).append((String) settings.get("path"));
					}
					// The summary's result object is the settings map itself.
					progress.finished(createSummary(settings, message.toString()));
				} else {
					progress.failed(stringMgr.getString("wizard.exporttable.generatepage.progress.error"), true);
				}
			}
		}
		
		/**
		 * Builds a read-only text area holding the message and, for file output, an Open button
		 * below it that opens the exported file through the JDIC desktop API.
		 */
		private Summary createSummary(Map data, String content) {
			JPanel pane = new JPanel();
			pane.setLayout(new BorderLayout());
			final JTextArea display = new JTextArea();
			display.setEditable(false);
			pane.add(display, BorderLayout.CENTER);
			display.append(content);
			
			Boolean targetForFile = (Boolean) data.get("toFile");
			if (targetForFile) {// add open button
				JPanel btnPane = new JPanel();
				btnPane.setLayout(new FlowLayout(FlowLayout.CENTER));
				RenderButton openBtn = new RenderButton(stringMgr.getString("wizard.exporttable.generatepage.progress.openbtn.text"));
				openBtn.addActionListener(new ActionListener() {
					
					public void actionPerformed(ActionEvent e) {
						if (targetForFile) {
							// The path is read from the settings map on each click; if the file
							// cannot be opened, the error is only logged.
							String path = (String) data.get("path");
							try {
								Desktop.open(new File(path));
							} catch (DesktopException e1) {
								LogProxy.errorReport("opening file failed", e1);
							}
						}
					}
				});
				btnPane.add(openBtn);
				pane.add(btnPane, BorderLayout.SOUTH);
			}
			
			return Summary.create(pane, data);
		}
		
		/**
		 * Handles one table per iteration, passed as a one-element array, writes its script to the
		 * file and/or editor, then advances the shared counter and returns it for the next
		 * generator.
		 */
		private int processDropSql(ResultProgressHandle progress,int currentValue, int total, Table[] list,Writer writer,boolean isAppendToEditor) 
			throws IOException{
			for (int i=0; i<list.length && (!isAbort); i++) {
				String sqlScript = ScriptUtil.createDropSql(new Table[]{list[i]});
				if (writer!=null)
					writer.write(sqlScript);
				if (isAppendToEditor) {
					appendTextToEditor(sqlScript);
				}
				currentValue ++;
				progress.setProgress(currentValue , total);
			}
			return currentValue;
		}
		
		/**
		 * Same loop as processDropSql, producing create-table scripts.
		 */
		private int processCreateSql(ResultProgressHandle progress,int currentValue, int total, Table[] list,Writer writer,boolean isAppendToEditor) 
			throws IOException{
			for (int i=0; i<list.length && (!isAbort); i++) {
				String sqlScript = ScriptUtil.createTableScriptString(new Table[]{list[i]});
				if (writer!=null)
					writer.write(sqlScript);
				if (isAppendToEditor) {
					appendTextToEditor(sqlScript);
				}
				currentValue ++;
				progress.setProgress(currentValue , total);
			}
			return currentValue;
		}
		
		/**
		 * Same loop, producing select statements.
		 */
		private int processSelectSql(ResultProgressHandle progress,int currentValue, int total, Table[] list,Writer writer,boolean isAppendToEditor) 
			throws IOException{
			for (int i=0; i<list.length && (!isAbort); i++) {
				String sqlScript = ScriptUtil.createSelectSql(new Table[]{list[i]});
				if (writer!=null)
					writer.write(sqlScript);
				if (isAppendToEditor) {
					appendTextToEditor(sqlScript);
				}
				currentValue ++;
				progress.setProgress(currentValue , total);
			}
			return currentValue;
		}
		
		/**
		 * Same loop, producing insert statements; the only generator declaring UnifyException and
		 * SQLException, which start catches separately.
		 */
		private int processInsertSql(ResultProgressHandle progress,int currentValue, int total, Table[] list,Writer writer,boolean isAppendToEditor) 
			throws IOException, UnifyException, SQLException{
			for (int i=0; i<list.length && (!isAbort); i++) {
				String sqlScript = ScriptUtil.createInsertSql(new Table[]{list[i]});
				if (writer!=null)
					writer.write(sqlScript);
				if (isAppendToEditor) {
					appendTextToEditor(sqlScript);
				}
				currentValue ++;
				progress.setProgress(currentValue , total);
			}
			return currentValue;
		}
		
		/**
		 * Each script is appended as a line to the main SQL editor's pane, which is looked up on
		 * every call.
		 */
		private void appendTextToEditor(String text) {
			ViewManage.getInstance().getSqlEditor().getEditorPane().appendLine(text);
		}
	}
}
