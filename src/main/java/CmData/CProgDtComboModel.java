/*
 * Combo model whose entries encode a year and month as year*100+month. The sized constructor fills
 * n entries by stepping back from a new CDateRec. The selection is kept separately and can be set
 * from an encoded string.
 */
package CmData;


public class CProgDtComboModel extends CComboModel{
	private Object[] Lines;
	Object selectedItem;

    public CProgDtComboModel(){
			Lines = new Object[1];
	}

	public CProgDtComboModel(int n){
			Lines = new Object[n];
			CDateRec current = new CDateRec();

			for(int i = 0; i<n; ++i){
				CDateRec tmp = current.add(0, -i, 0);
				Lines[i] = new CProgressDt(tmp.getYear(), tmp.getMonth());
			}
	}

    public int getSize(){
        return Lines.length;
    }


    public void setSelectedItem(Object item){
        if(item instanceof String){
        	if(((String)item).length() <= 0) return;
        	// A non-empty string must parse as a whole encoded number, such as 202403. An empty
        	// string leaves the selection unchanged and fires no event.
        	selectedItem = new CProgressDt(Integer.parseInt((String)item));
        }
        else{
        	selectedItem = item ;
        }

        fireContentsChanged(this, -1, -1);

    }

	public Object getSelectedItem(){
        return selectedItem;
	}

	public Object getElementAt(int index){
		// An empty slot, like the single entry of the no-argument model, is shown as an empty
		// string.
		return (Lines[index] == null) ? (Object)"" : Lines[index];
	}

	public int getIndexof(int idt){
		for(int i = 0; i < Lines.length; ++i){
		   // Returns the first slot whose encoded value equals idt, or -1 if none does.
		   if(((CProgressDt)Lines[i]).dt == idt) return i;
		}
		return -1;
	}

	public static class CProgressDt{
	   public int dt = 0;

	   public CProgressDt(int i){
	   	dt = i;
	   }

	   public CProgressDt(int y, int m){
	   	// For example, year 2024 and month 3 give 202403; toString splits the value back using
	   	// /100 and %100.
	   	dt = y * 100 + m;
	   }

	   public String toString(){
	   	return String.valueOf(dt/100) + "年" + String.valueOf(dt%100) + "月";
	   }
	}

}
