/*
 * Pairs an analysis attribute code with its display name, which toString returns.
 */
package AcData;

/**
 * 分析属性（試算表の科目を経営分析で区分する属性）の一項目
 */
public class CBunsekiZokuseiItem {
    public int m_cd;			// 属性CD
    public String m_name;		// 名称

    public CBunsekiZokuseiItem(int cd, String name) {
        m_cd = cd;
        m_name = name;
    }

    public String toString() {
        return m_name;
    }
}
