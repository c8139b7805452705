/*
 * One classification item whose half-open code range runs from m_cd up to but not including
 * m_tocd, with its depth derived from the code by CKihonZokuseiItems.getLevel.
 */
package AcData;

public class CKihonZokuseiItem {
    public int m_cd;
    public String m_name;
    public int m_systemcd;
    public int m_tocd;
    public long[][] m_kingaku;
    public int m_level;
    public CKihonZokuseiItem(int cd,int toCD,String name){
        m_cd=cd;
        m_name = name;
        m_tocd = toCD;
        m_level = CKihonZokuseiItems.getLevel(m_cd);
    }
    /**
     * Copies code, name, end code and level only; m_systemcd and m_kingaku keep their defaults.
     */
    public CKihonZokuseiItem(CKihonZokuseiItem orig){
        m_cd = orig.m_cd;
        m_name = orig.m_name;
        m_tocd = orig.m_tocd;
        m_level = orig.m_level;
    }
    public boolean includes(int cd){
        return cd>=m_cd && cd<m_tocd;
    }
    public boolean includes(CKihonZokuseiItem item){
        return includes(item.m_cd);
    }
    public String toString(){
        return m_name;
    }
}
