package com.dalletia.egyptianslotsfree.shop;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ShopUtils {
	//COMPUTES THE REWARDS COINS
	public static int sumPayout(int mapNumber){
		int total = 0;
		for(int i=0; i<mapNumber;i++){
			total+=(i+1)*15*5;
		}
		return total;
	}
	
	public static Bitmap decodeSampledBitmap(int resId,Context context,int size) {

		Bitmap bmp = null;		
		
		try{	
			InputStream is=context.getResources().openRawResource(resId);

			final BitmapFactory.Options options = new BitmapFactory.Options();
	    	options.inJustDecodeBounds = true;
	    	BitmapFactory.decodeStream(is, null, options);
	    	is.close();
	    	int w=options.outWidth;
			int h=options.outHeight;
			int scale=1;
			// halve the size while both sides stay at least the requested size
			for(;;){
				int newW=w/(2);
				int newH=h/(2);
				
				if (newW>=size && newH>=size){
					w=newW;
					h=newH;
					scale*=2;
				}
				else{
					break;
				}
			}
			final BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inSampleSize = scale;
			try{	
				// the bounds pass has read the first stream, so the image comes from a new one
				is=context.getResources().openRawResource(resId);
				bmp=BitmapFactory.decodeStream(is, null, options2);
				is.close();
			}catch(Throwable ex){
				System.gc();
			}
			
	    } catch(Throwable e) {
	    	System.gc();
	    }	
		return bmp;	
	}
	
	 public static Bitmap loadAssetBitmap(Context context, String name) {
		 Bitmap bitmap = null;
		 AssetManager assets = context.getAssets();
		    try {
		        InputStream inputStream = assets.open(name);
		        bitmap = BitmapFactory.decodeStream(inputStream);
		        inputStream.close();
		    } 
		    catch (IOException e) {
		        return null;
		    } 
		    catch (OutOfMemoryError outOfMemory){
		    	try { 
			        BitmapFactory.Options options = new BitmapFactory.Options(); 
			        options.inSampleSize = 2; 
			        InputStream retryStream = assets.open(name);
			        bitmap = BitmapFactory.decodeStream(retryStream, null, options); 
			        retryStream.close();
			    }catch (IOException ioe) { 
			        ioe.printStackTrace();
			    }
		    }
		    catch (Exception e) {
		    	e.printStackTrace();
			}
		    return bitmap;
	 }
		   
	   public static String readRawResource(Context context, int resId) {
		   InputStream  inputStream = context.getResources().openRawResource(resId);
		   System.out.println(inputStream);
		   ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		   try
		   {
			   int i = inputStream.read();
			   while (i != -1) 
			   {
				   byteArrayOutputStream.write(i);
				   i = inputStream.read();
			   }
			   inputStream.close();
		   } 
		   catch (IOException ioe) {
		   }
		   return byteArrayOutputStream.toString();
	   }
	   
	   //FORMATS THE SCORE VALUES FOR BEAUTY REASON
		public static String addThousandsSeparators(final String str) {
			String result=str;
			if(result.length()== 4){
				StringBuffer afn = new StringBuffer(result);
				//Here i can pass the necessary place to insert the characters like Comma or Points
				afn.insert(1,",");
				//Here the seperator string like comma or points... or whatever you want to add
				result=afn.toString();
			}
			else if(result.length()== 5){
				StringBuffer afn = new StringBuffer(result);
				//Here i can pass the necessary place to insert the characters like Comma or Points
				afn.insert(2,",");
				//Here the seperator string like comma or points... or whatever you want to add
				result=afn.toString();
			}
			else if(result.length()== 6){
				StringBuffer afn = new StringBuffer(result);
				//Here i can pass the necessary place to insert the characters like Comma or Points
				afn.insert(3,",");
				//Here the seperator string like comma or points... or whatever you want to add
				result=afn.toString();
			}
			else if(result.length()> 6){
				StringBuffer afn = new StringBuffer(result);
				// a separator before each group of three digits from the right, e.g. 1,234,567
				for(int i=result.length()-3; i>0; i-=3)
					afn.insert(i,",");
				result=afn.toString();
			}
			return result;
		}
		
		//Checks whether the combination equals one of the given combinations
		public static boolean containsList(ArrayList<Integer> winCombination,ArrayList<ArrayList<Integer>> listWithCombinations){
			boolean contains=false;
			for(int i=0; i<listWithCombinations.size(); i++){
				if(winCombination.equals(listWithCombinations.get(i))){
					contains=true;
					break;
				}
			}
			return contains;
		}

		public static int[] findFactors(int maxRows, int maxCols, int maxArea){
			int[] result={1, 1};
			int closest=0;
			for(int i=maxRows; i>0; i--){
				for(int j=maxCols; j>0; j--){
					int product = i*j;
					if(product>closest && product<=maxArea){
						closest=product;
					}
				}
			}
			for(int i=maxRows; i>0; i--){
				if(closest%i==0){
					int pair = closest/i;
					result[0]=i;
					result[1]=pair;
					break;
				}
			}
			return result;
		}
}
