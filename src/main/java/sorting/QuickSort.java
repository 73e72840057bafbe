/*
 * In-place ascending quicksort: sort goes through quickSortSafe, which skips empty arrays and
 * prints rather than throws exceptions, then quickSortRange recurses on both sides of partition's
 * pivot.
 */
package sorting;

public class QuickSort {

    /**
     * Takes arr[start] as pivot and alternately fills the hole with a smaller value from the right
     * and a larger one from the left; [3,1,4,2] becomes [2,1,3,4] and returns 2.
     */
    public static int partition(int[] arr, int start, int end){
        int i = start, j = end;
        int key = arr[start];
        while(i < j){
            while(i < j && arr[j] >= key){
                j--;
            }

            arr[i] = arr[j];

            while(i < j && arr[i] <= key){
                i++;
            }

            arr[j] = arr[i];
        }

        arr[i] = key;
        return i;
    }

    public static void quickSortSafe(int[] arr){
        try {
            if (arr.length > 0) {
                quickSortAll(arr);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void quickSortAll(int[] arr){
        quickSortRange(arr, 0, arr.length -1);
    }

    public static void sort(int[] arr){
        quickSortSafe(arr);
    }

    public static void quickSortRange(int[] arr, int start, int end){
        if(start >= end)
            return;
        int p = partition(arr, start, end);
        quickSortRange(arr, start, p-1);
        quickSortRange(arr, p+1, end);
    }
}
