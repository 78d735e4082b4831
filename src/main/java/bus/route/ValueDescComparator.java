/*
 * Orders Sample objects by value in descending order; equal values, or a NaN on either side,
 * compare as 0.
 */
package bus.route;

import java.util.Comparator;

class ValueDescComparator implements Comparator
{
  public int compare(Object o1, Object o2)
  {
    Sample sample1 = (Sample) o1;
    Sample sample2 = (Sample) o2;

    if (sample1.value < sample2.value)
    {
      return 1;
    }
    else
    if (sample1.value > sample2.value)
    {
      return -1;
    }

    return 0;
  }
}
