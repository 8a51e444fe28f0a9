/*
 * Lets the user tick tables in a tree rooted at the node stored under "selectedNode" in wizard
 * data. On Next, the data objects of the ticked nodes are stored under "selectedTables", the list
 * the export result producer reads. The tree is filled in renderingPage once per page instance,
 * and allowNext refuses to leave the page while the tree has no root or nothing is ticked.
 */
package com.fenlanor.sqlscript.plugin.export.wizard;

import com.fenlanor.pub.component.BaseTree;
import com.fenlanor.pub.component.selectabletree.SelectableTree;
import com.fenlanor.pub.component.selectabletree.SelectableTreeNode;
import com.fenlanor.pub.display.GUIUtil;
import com.fenlanor.pub.exception.UnifyException;
import com.fenlanor.pub.parse.StringManager;
import com.fenlanor.pub.parse.StringManagerFactory;
import com.fenlanor.view.bookmarkview.BookmarkTreeUtil;
import com.fenlanor.view.bookmarkview.INodeFilter;
import com.fenlanor.view.bookmarkview.ISelectableNodeMatch;
import com.fenlanor.view.bookmarkview.model.DefaultTreeNode;
import com.fenlanor.view.bookmarkview.model.Identifier;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultTreeModel;

import org.netbeans.spi.wizard.Wizard;
import org.netbeans.spi.wizard.WizardPage;
import org.netbeans.spi.wizard.WizardPanelNavResult;

public class TableSelectPage extends WizardPage {
	/** for string internationalization purposes */
	private static final StringManager stringMgr = StringManagerFactory.getStringManager(TableSelectPage.class);
	private static final long serialVersionUID = 1L;
	private BaseTree tree ;
	
	/**
	 * Makes renderingPage set the root only on the first rendering, so returning to the page keeps
	 * the same tree and its ticks.
	 */
	boolean isRendered = false;
	
	public TableSelectPage() {
		initPage();
	}
	
	public static final String getDescription() {
        return stringMgr.getString("wizard.exporttable.selecttablepage.title");
    }
	
	/**
	 * @see WizardPage#renderingPage()
	 */
	@Override
	protected void renderingPage() {
		if (isRendered)return ;
		// The value under "selectedNode" must be a SelectableTreeNode for this cast to succeed.
		SelectableTreeNode root = (SelectableTreeNode) getWizardData("selectedNode");
		// Only an unexpanded root without children gets the placeholder; a root that already has
		// children or is expanded is used as it stands.
		if (root.getChildCount()<1 && (!root.isExpanded())) {
			// placeholder child so the root node can be expanded
			root.addChild(new Identifier(14,"",null){
				/**for serialVersionUID */
				private static final long serialVersionUID = 1L;

				@Override
				public void expand(DefaultTreeNode parent, INodeFilter filter)
						throws SQLException, UnifyException {
				}});
		}
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		model.setRoot(root);
		// Row 0 is the root, so the tree first shows only the root node.
		tree.collapseRow(0);
		
		isRendered = true;
	}



	/**
	 * @see org.netbeans.spi.wizard.WizardPage#validateContents(java.awt.Component, java.lang.Object)
	 */
	@Override
	protected String validateContents(Component component, Object value) {
		// Always valid; the emptiness checks are done in allowNext when Next is pressed.
		return null;
	}
	
	@Override
	public WizardPanelNavResult allowNext(String stepName, Map settings,
			Wizard wizard) {
		// A null root means renderingPage never set one, so the same no-table message is shown.
		SelectableTreeNode root = (SelectableTreeNode) tree.getModel().getRoot();
		if (root == null) {
			JOptionPane.showMessageDialog((Window)GUIUtil.getUpParent(this, Window.class), stringMgr.getString("wizard.exporttable.selecttablepage.notableselected"));
			return WizardPanelNavResult.REMAIN_ON_PAGE;
		}
		List<?> entities = getSelectedEntities();
		if (entities.size()>0) {
			// The list is stored only when non-empty, so the export can count on at least one
			// table.
			putWizardData("selectedTables", entities);
			return WizardPanelNavResult.PROCEED;
		} else {
			JOptionPane.showMessageDialog((Window)GUIUtil.getUpParent(this, Window.class), stringMgr.getString("wizard.exporttable.selecttablepage.notableselected"));
			return WizardPanelNavResult.REMAIN_ON_PAGE;
		}
	}



	private void initPage() {
		// Created with no root; the real root is set in renderingPage.
		tree = new SelectableTree(null);
		
		setLayout(new BorderLayout());
		add(new JScrollPane(tree), BorderLayout.CENTER);
	}
	
	/** 获取所有选择的实体 */
	private List<?> getSelectedEntities() {
		// The matcher returns the node's data object for ticked nodes whose identifier type is 10,
		// and null for every other node.
		ISelectableNodeMatch matcher = new ISelectableNodeMatch() {

			public Object match(SelectableTreeNode dtNode) {
				Object ob =dtNode.getUserObject();
				if (!(ob instanceof Identifier)) {
					return null;
				}
				Identifier id = (Identifier) ob;
				// only selected entity nodes
				if (dtNode.getSelected() && id.getType() == 10) {
					return id.getDataObject();
				}
				return null;
			}
			
		};
		return BookmarkTreeUtil.getInstance().getSelectedSuitableNodes(tree, matcher);
	}

}
