/*
 * In-place ascending selection sort: for each i it scans from the end toward i for the smallest
 * value and swaps it into place, printing any exception instead of throwing.
 */
package sorting;

public class SelectionSort {
    /**
     * Result slot written by selectSmaller and read right after each call.
     */
    static int bestIndex;
    public static void sortSelection(int[] arr){
        try {
            int L = arr.length;
            for(int i = 0; i < L - 1; i++) {
                int best = i;
                for (int j = L - 1; j > i; j--) {
                    selectSmaller(arr, j, best);
                    best = bestIndex;
                }
                int t = arr[i];
                arr[i] = arr[best];
                arr[best] = t;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void selectSmaller(int[] arr, int curPos, int startPos){
        bestIndex = startPos;
        if(arr[curPos] < arr[startPos])
            bestIndex = curPos;
    }

    public static void sort(int[] arr){
        sortSelection(arr);
    }
}
