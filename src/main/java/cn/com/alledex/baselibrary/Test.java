/*
 * Runnable entry point that only prints one fixed line to standard output.
 */
package cn.com.alledex.baselibrary;

public class Test {
    public static void main(String[] args){
        System.out.println("What Fuck!!!");
    }
}
