/*
 * Tracks which button in a set is selected, through one shared action listener that clears the
 * previous selection and selects the clicked button. Index holds the position of the selection, or
 * -1 while none is chosen.
 */
package AlnoVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;

/*
 * このクラスはラジオボタングループのための
 * クラスです。
 * このクラスはジャバのButtonGroupと違って実際にはラジオボタングループでは
 * なく、ただ単にボタングループです。(２つ以上のボタンを選択しようと思えば
 * できます）
 */
public class CButtonGroup
{
	
	/*
	 * ボタンのグループを管理
	 */
	private Vector vector_buttons = new Vector();
	
	/*
	 * 現在選択しているボタンのインデックス
	 */
	private int Index = -1;
	
	private ActionListener action = new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
			button_actionPerformed(e);
		}
	};
	
	public CButtonGroup() {	
	}
	
	/*
	 * isSelectedがtrueで、まだ選択されているボタンがなければ
	 * そのボタンを選択する。それ以外は選択を解除する。
	 */
	public void add(AbstractButton button,boolean isSelected){
		// A null button is ignored. Positions come from indexOf, so a button added twice always
		// resolves to its first position.
		if(button == null)return;
		vector_buttons.add(button);
		if(isSelected && Index == -1){
			Index = vector_buttons.indexOf(button);
			button.setSelected(true);
		}else{
			button.setSelected(false);
		}
		button.addActionListener(action);
	}
	
	/*
	 * 前に選択されていたボタンの選択を解除し、
	 * 押されたボタンのインデックスを設定して選択する。
	 */
	private void button_actionPerformed(java.awt.event.ActionEvent e) {
		Object obj = e.getSource();
		if(Index == -1 || Index == vector_buttons.indexOf(obj)){
			//何もしない	
		}else{
			((AbstractButton)vector_buttons.elementAt(Index)).setSelected(false);
		}
		// Even a click on the button that is already selected ends with it selected, since a
		// toggle-style click may have just cleared it.
		Index = vector_buttons.indexOf(obj);
		((AbstractButton)vector_buttons.elementAt(Index)).setSelected(true);
	}
	
	/*
	 * 選択されているボタンを返す。
	 */
	public Object getButton(){
		Object obj = null;
		if(Index != -1){
			obj = vector_buttons.elementAt(Index);
		}
		return obj;
	}
	
	public int getIndex(){
		return Index;
	}
	
	/**
	 * The parameter shadows the field, hence this.Index. An index outside 0 to size-1 clears every
	 * button and leaves the stored index unchanged.
	 */
	public void setSelected(int Index){
		int size = vector_buttons.size();
		for(int i = 0;i<size;i++){
			if(i == Index){
				((AbstractButton)vector_buttons.elementAt(i)).setSelected(true);
				this.Index = i;
			}else{
				((AbstractButton)vector_buttons.elementAt(i)).setSelected(false);
			}
		}
	}

	/**
	 * Matches by equals. A button that is not in the group clears every member and leaves both
	 * itself and the stored index untouched.
	 */
	public void setSelected(AbstractButton button){
		int size = vector_buttons.size();
		for(int i = 0;i<size;i++){
			if( vector_buttons.get(i).equals(button)){
				button.setSelected(true);
				this.Index = i;
			}else{
				((AbstractButton)vector_buttons.elementAt(i)).setSelected(false);
			}
		}
	}
}
