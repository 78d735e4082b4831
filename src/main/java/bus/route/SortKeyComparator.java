/*
 * Orders SortKey objects lexicographically by primary, then secondary, then tertiary value, each
 * compared with NumberUtil.compare; the first nonzero result decides.
 */
package bus.route;

import java.util.Comparator;
import layout.util.NumberUtil;

class SortKeyComparator implements Comparator
{
  public int compare(Object o1, Object o2)
  {
    int res = NumberUtil.compare(((SortKey) o1).primary(),   ((SortKey) o2).primary());

    if (res != 0)
    {
      return res;
    }

    res = NumberUtil.compare(((SortKey) o1).secondary(), ((SortKey) o2).secondary());
    if (res != 0)
    {
      return res;
    }

    res = NumberUtil.compare(((SortKey) o1).tertiary(),  ((SortKey) o2).tertiary());

    return res;
  }
}
