/*
 * Collects (tick, value) keyframes in growable parallel arrays and fits a spline through them.
 * addPoint appends in any order; build sorts by tick, drops repeated ticks, scales ticks by 0.01
 * and hands them to CurveSpline.create. evaluate only reads that spline, so it needs an earlier
 * build with at least one point.
 */
package curve;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

import app.log.StringUtils;

public abstract class KeyframeTrack {
  public CurveSpline spline;
  public String label;
  public int count;
  public int[] ticks = new int[10];
  public float[] values = new float[10];

  public final float evaluate(float time) {
    return (float) spline.getValue(time);
  }

  @Override
  public final String toString() {
    String str = label;
    NumberFormat n = new DecimalFormat("##.##");
    for (int i = 0; i < count; i++) {
      str = StringUtils.append(str, "[").append(ticks[i]).append(" , ").append(n.format(values[i])).append("] ").toString();
    }
    return str;
  }

  public void addPoint(float value, int tick) {
    // Both arrays double together, which keeps ticks[i] paired with values[i].
    if (ticks.length < count + 1) {
      ticks = Arrays.copyOf(ticks, ticks.length * 2);
      values = Arrays.copyOf(values, values.length * 2);
    }

    ticks[count] = tick;
    values[count] = value;
    count++;
  }

  public void build(int curveType) {
    // With no points, spline keeps its previous value.
    if (count == 0) return;
    int[] a = ticks;
    float[] b = values;

    // iterative quicksort on the ticks; the stack holds (end, start) pairs
    int[] stack = new int[a.length + 10];
    int p = 0;
    stack[p++] = count - 1;
    stack[p++] = 0;
    while (p > 0) {
      int j = stack[p - 2];
      int startVal = stack[p - 1];
      if (j <= startVal) {
        p -= 2;
        continue;
      }
      int povit = a[j];
      int end = startVal;
      for (int i = startVal; i < j; i++) {
        if (a[i] <= povit) {
          int temp = a[end];
          a[end] = a[i];
          a[i] = temp;
          //flip
          float f = b[end];
          b[end] = b[i];
          b[i] = f;
          end++;
        }
      }
      int temp = a[end];
      a[end] = a[j];
      a[j] = temp;
      //flip
      float f = b[end];
      b[end] = b[j];
      b[j] = f;
      stack[p - 2] = end - 1;
      stack[p - 1] = startVal;
      stack[p] = j;
      stack[p + 1] = end + 1;
      p += 2;
    }

    // Counts distinct ticks after sorting; for example, ticks 10, 50, 50 give 2.
    int length = 1;
    for (int i = 1; i < count; i++) {
      if (ticks[i - 1] != ticks[i]) length++;
    }

    double[] _ticks = new double[length];
    double[][] _values = new double[length][1];

    int j = 0;
    for (int i = 0; i < count; i++) {
      // Only the first entry of each run of equal ticks after sorting survives; the partition sort
      // is not stable, so that entry need not be the one added first.
      if (i > 0 && ticks[i] == ticks[i - 1]) {
        continue;
      }

      // For example, tick 150 becomes spline position 1.5.
      _ticks[j] = ticks[i] * 0.01;
      _values[j][0] = values[i];
      j++;
    }
    spline = CurveSpline.create(curveType, _ticks, _values);
  }
}
