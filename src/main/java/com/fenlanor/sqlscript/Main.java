/*
 * Opens a JDBC connection from the command line and wraps it in a check box tree root. On the
 * Swing thread it then shows a frame holding the shared SQL editor and the three-page export
 * wizard. The wizard gets the root under the "selectedNode" setting.
 */
package com.fenlanor.sqlscript;

import com.fenlanor.pub.component.selectabletree.SelectableTreeNode;
import com.fenlanor.sqlscript.plugin.export.wizard.ActionSelectPage;
import com.fenlanor.sqlscript.plugin.export.wizard.ExportResultProducer;
import com.fenlanor.sqlscript.plugin.export.wizard.TableSelectPage;
import com.fenlanor.sqlscript.plugin.export.wizard.TargetSelectPage;
import com.fenlanor.view.ViewManage;
import com.fenlanor.view.bookmarkview.model.DatabaseIdentifier;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.netbeans.api.wizard.WizardDisplayer;
import org.netbeans.spi.wizard.WizardPage;

/** Starts the client on a JDBC URL (then user and password, if any) and opens the export wizard on its database. */
public class Main {
	public static void main(String[] args) throws SQLException {
		// args[0] is required; with one argument, the user and password are passed as null.
		Connection connection = DriverManager.getConnection(args[0], args.length > 1 ? args[1] : null, args.length > 2 ? args[2] : null);
		// DatabaseIdentifier reads the catalog here, off the Swing thread, so a failing connection
		// stops start-up before any window appears.
		SelectableTreeNode node = new SelectableTreeNode(new DatabaseIdentifier(connection));
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("SQL");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			// The editor comes from the shared ViewManage instance, so it is the same one that
			// export output can be written to.
			frame.add(ViewManage.getInstance().getSqlEditor());
			frame.setSize(800, 600);
			frame.setVisible(true);
			// The pages are shown in this order: tables, actions, targets.
			WizardDisplayer.showWizard(WizardPage.createWizard(new Class[] {TableSelectPage.class, ActionSelectPage.class, TargetSelectPage.class},
					new ExportResultProducer()), null, null, Map.of("selectedNode", node));
		});
	}
}
