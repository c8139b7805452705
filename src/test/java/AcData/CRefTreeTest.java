/*
 * Tests a department pattern written through CBumonGrpMstArray and read back as a tree from
 * CRefTables.getBumonTree. The pattern PT1 is the root, with groups G1 and G2 below it and leaves
 * L1, L3 under G1 and L2 under G2. The test checks the order of children, the leaves under a node,
 * a subtree rooted at G2, and that moving G2 to the front carries L2 with it, both in the tree and
 * in its flat array.
 */
package AcData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import AcData.MstRec.CBumonGrpMst;

import CalsaNix.CEjbAcCreater;

import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.IEjbLogin;

import CmSvr.CHttpServlet;

import SelviTor.CUrlInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.Vector;

import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A department pattern written through CBumonGrpMstArray and served back as the pattern's
 * department tree by CRefTables: tree order, input-department leaves and moving a group with its
 * children.
 */
public class CRefTreeTest {

	private static HttpServer Server;

	@BeforeClass
	public static void startServer() throws Exception {
		Server = CHttpServlet.start(0);
		Field info = CUrlInfo.class.getDeclaredField("Info");
		info.setAccessible(true);
		info.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + Server.getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));
		CLoginInfo li = new CLoginInfo();
		li.CorporateID = "0001";
		li.OperatorID = "0001";
		li.Password = "pass";
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		li = login.login(li);
		li.ConnCorpID = li.CorporateID;
		CAppInfo.setAppInfo((CAppInfo) login.connectKg(li));
		CLoginInfo.setLoginInfo(li);
		CRefTables.clearAllArray();
	}

	@AfterClass
	public static void stopServer() {
		CRefTables.clearAllArray();
		Server.stop(0);
	}

	/**
	 * In this test NodeType 0 marks the pattern root, 1 a group and 2 a leaf; only leaves carry a
	 * department ID.
	 */
	private static CBumonGrpMst node(String id, String parent, int type, String bumonID) {
		CBumonGrpMst mst = new CBumonGrpMst();
		mst.ID = id;
		mst.ParentID = parent;
		mst.NodeType = (short) type;
		mst.BumonID = bumonID;
		mst.HyojiMeisho = id;
		return mst;
	}

	/**
	 * Collects the RomanKey of each node; for leaves the test expects this to be the input
	 * department ID.
	 */
	private static List<String> ids(Vector nodes) {
		List<String> ret = new ArrayList<String>();
		for (int i = 0; i < nodes.size(); i++)
			ret.add(((CBumonRec) nodes.get(i)).RomanKey);
		return ret;
	}

	@Test
	public void patternTreeLeavesAndMove() throws Exception {
		CBumonGrpMstArray array = new CBumonGrpMstArray();
		array.initializeMst();
		array.init(CAcDataConstant.BUMONGRP, 0);
		array.readNothing("PT1");
		// The root names itself as its parent.
		array.add(node("PT1", "PT1", 0, null));
		array.add(node("G1", "PT1", 1, null));
		array.add(node("G2", "PT1", 1, null));
		array.add(node("L1", "G1", 2, "B01"));
		array.add(node("L2", "G2", 2, "B02"));
		array.add(node("L3", "G1", 2, "B03"));
		array.update();
		array.terminateMst();

		CRefTree tree = CRefTables.getBumonTree("PT1", (CDateRec) null);
		Object root = tree.getRoot();
		assertEquals("PT1", ((CBumonRec) root).ID);
		assertEquals(2, tree.getChildCount(root));
		// G1 is written before G2 and comes out as the root's first child.
		assertEquals("G1", ((CBumonRec) tree.getChild(root, 0)).ID);

		// 集計部門配下の葉は入力部門（RomanKey が入力部門ID）
		assertEquals(Arrays.asList("B01", "B03"), ids(tree.getChildLeaves("G1")));
		// All three leaves fall under PT1.
		assertEquals(3, tree.getChildLeaves("PT1").size());
		// Asking for the leaves of a leaf returns just that leaf.
		Vector one = tree.getChildLeaves("L2");
		assertEquals(1, one.size());
		assertEquals("B02", ((CBumonRec) one.get(0)).RomanKey);

		// 部分木は指定の集計部門がルート
		CRefTree sub = tree.getSubTree((CBumonRec) CRefTables.getBumon("PT1").get("G2"));
		assertEquals("G2", ((CBumonRec) sub.getRoot()).ID);
		// The subtree's array holds G2 and its one leaf L2.
		assertEquals(2, sub.getMyRefArray().size());

		// 兄弟の並べ替えは子ごと動く
		CBumonRec g2 = (CBumonRec) tree.getChild(root, 1);
		assertTrue(tree.moveNthBrother(g2, 0));
		assertSame(g2, tree.getChild(root, 0));
		assertEquals("L2", ((CBumonRec) tree.getChild(g2, 0)).ID);
		CRefArray order = tree.getMyRefArray();
		// In the flat array L2 follows G2 and comes before G1, so the child moved together with
		// its parent.
		assertTrue(order.indexOf("L2") > order.indexOf("G2"));
		assertTrue(order.indexOf("L2") < order.indexOf("G1"));
		TreePath path = tree.getPathToRoot(tree.getChild(g2, 0));
		// The path is PT1, then G2, then L2, which gives 3 parts.
		assertEquals(3, path.getPathCount());
		assertEquals("PT1", ((CBumonRec) path.getPathComponent(0)).ID);
	}
}
