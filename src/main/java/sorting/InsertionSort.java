/*
 * Sorts an int array ascending in place by insertion, shifting larger earlier values right;
 * exceptions such as a null array are printed rather than thrown.
 */
package sorting;

public class InsertionSort {

    public static void sort(int[] arr){
        try {
            int L = arr.length;
            for(int i = 1; i < L; i++) {
                int t = arr[i];
                int j = 0;
                for(j = i; j > 0 && t < arr[j-1]; j--)
                    arr[j] = arr[j-1];
                arr [j] = t;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
