/*
 * Tree component built on the default CAcTree model that lets at most one node be selected at a
 * time.
 */
package AcData;

import AlnoVel.CAcTree;

import javax.swing.tree.TreeSelectionModel;

/**
 * 単一選択のCAcTree
 */
public class CSingleSelectionTree extends CAcTree{

    /**
     * 単一選択モードで生成する
     */
   public CSingleSelectionTree(){
     super(CAcTree.getDefaultTreeModel());
     getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
   }

}
