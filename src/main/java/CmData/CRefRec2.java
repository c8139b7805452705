/*
 * Holds one custom-master entry: an ID, a formal name and a group, matched by name together with
 * group.
 */
package CmData;

import java.io.Serializable;

/**
    Customマスタコード情報を格納する。
*/
public class CRefRec2 implements Serializable
{
	public String ID;
	public String SeishikiMeisho;
	public String Group;

	public boolean equalsByMeisho(String meisho, String group) {
		// The groups are compared in a null-safe way: two nulls match, and exactly one null fails.
		// The name is compared only after the groups match.
		if (Group == null) {
			if (group != null && ! group.equals(Group)) {
				return false;
			}
		} else if (! Group.equals(group)) {
			return false;
		}
		return SeishikiMeisho.equals(meisho);
	}
}
