/*
 * Builds the Android view trees for the visual programming blocks: loop, sensor or motor, if-else,
 * wait, sound, screen, stop and count. Every builder nests three GridLayouts, a transparent root,
 * a coloured frame and an inner grid holding an image and input widgets from SpinnerFactory, and
 * returns the root. Clicking a frame highlights its root and resets sibling GridLayouts in the
 * parent. The if-else branch areas and the loop frame also record the selection in the public
 * fields. The loop and if-else spinners swap in nested blocks built by this same factory, so the
 * shared id fields change while callbacks run.
 */
package com.zenvoro.nxtmobileprogramming.blocks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvoro.nxtmobileprogramming.R;

/**
 * One instance is shared by all blocks it builds. The selection fields and the currentId and
 * nextId fields are therefore common to every block, and the latest build or click overwrites
 * them.
 */
public class BlockViewFactory {
	 
	/**
	 * marginLeft becomes the left margin of every block root. It sets the horizontal indent of the
	 * blocks inside their parent grid.
	 */
	private Integer marginLeft=5, cellPadding=5;
	/**
	 * These four values pad every coloured frame except the if-else frame, which uses zero
	 * padding. The larger top value, 20, leaves a band of the frame colour above the white inner
	 * grid.
	 */
	private Integer paddingLeft = 5, paddingRight = 5, paddingTop = 20, paddingBottom = 5;
	
	/**
	 * Set to 0 when a block or branch is deselected, 1 when the loop frame is selected, and 2 when
	 * an if-else branch area is selected. Clicks on other block types leave it unchanged.
	 */
	public Integer selectionState = 0;
	/**
	 * Set to 1 by the condition-pass area of an if-else block and to 2 by its else area.
	 * Deselecting either area sets it back to 0.
	 */
	public Integer selectedKind = 0; //loop and if blocks have inner parts. so surrounding griddlayout and block is seperately handled.
	public int tapCount=0, checkedIndex=0, lastTapped=0, tapTotal=0;
	
	private Context hostContext;
	/**
	 * Builds the spinners, labels and edit fields placed inside the blocks. Every call below
	 * passes the caller's context in directly.
	 */
	private SpinnerFactory itemBuilder = new SpinnerFactory (hostContext);
	
	private int rowIndex = 0, columnIndex = 0;

	/**
	 * Scratch ids kept as strings and parsed back with Integer.valueOf. Each builder sets
	 * currentId to tabSize+1, and every builder except createSensorBlock also sets nextId. The
	 * spinner listeners read nextId when an item is chosen, not when the block is built.
	 */
	private String currentId="", nextId="";
	
	/**
	 * The context argument is not stored. Each build method receives its own context instead.
	 */
	public BlockViewFactory(Context context){
		
	}
	
	/**
	 * Shows the number in decimal, so 0 becomes the text "0". A null Integer resolves to
	 * String.valueOf(Object) and shows the text null.
	 */
	private TextView createLabel(Context context, Integer value){
		TextView textBlock = new TextView(context);
		textBlock.setText(String.valueOf(value));
		return textBlock;
	}
	/**
	 * Builds root, then frame in the LOOP colour, then a four-column grid. That grid holds the
	 * left image inside leftGrid, the right image, the condition spinner and an optional fourth
	 * child with the block chosen in the spinner. For tabSize 4, the root, frame and question grid
	 * all get id 5, leftGrid gets 6, the right image 7 and the spinner 8.
	 */
	public View createLoopBlock(final Context context, final Integer tabSize){
		final GridLayout root = new GridLayout(context);	//root of block is grid
		currentId = String.valueOf(tabSize+1);
		root.setId(Integer.valueOf(currentId));				//jersey
		root.setColumnCount(1);
		root.setRowCount(1);
		root.setOrientation(GridLayout.HORIZONTAL);			//grid size and orientation capting
		root.setBackgroundColor(Color.TRANSPARENT);			//grids background is unnoticeable.
		GridLayout.LayoutParams rootParam = new GridLayout.LayoutParams();
		rootParam.setGravity(Gravity.CENTER);				//block is in the middle horizontally
		rootParam.leftMargin=marginLeft;						//block margined from left
		// The 15 px bottom padding leaves a strip of root background below the frame. The
		// selection colour set by the click listener shows in that strip.
		root.setPadding(0,0,0,15);							//inside of block padded
		root.setLayoutParams(rootParam);
																//block frame starts here
		GridLayout blockFrame = new GridLayout(context);	//frame grid is created
		currentId = String.valueOf(tabSize+1);
		blockFrame.setId(Integer.valueOf(currentId));		//jersey
		blockFrame.setColumnCount(1);
		blockFrame.setRowCount(1);
		blockFrame.setOrientation(GridLayout.HORIZONTAL);	
		blockFrame.setBackgroundResource(R.color.LOOP);		//loop block frame color
		GridLayout.LayoutParams frameParams = new GridLayout.LayoutParams();
		frameParams.setGravity(Gravity.CENTER);				//frame is in the middle horizontally
		frameParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
		frameParams.width = GridLayout.LayoutParams.WRAP_CONTENT;
		blockFrame.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		blockFrame.setLayoutParams(frameParams);
		// Toggles the highlight on root. The test reads the root's current colour, so the view
		// itself holds the selection state.
		blockFrame.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {	//implementation of this Onclick will be same for all blocks.
				// The cast expects the root background to be a ColorDrawable. The root starts with
				// setBackgroundColor and is later changed only by the colour resources below.
				if (((ColorDrawable)root.getBackground()).getColor() != context.getResources().getColor(R.color.TIKLANAN_NESNE)){	//if block not selected then
					// The block must already sit directly inside a GridLayout when it is clicked.
					// A different parent fails the cast, and a detached block has no parent for
					// the loop below.
					GridLayout blocksGridLayout = (GridLayout) root.getParent();					//parent grid is selected
					// Resets every GridLayout child, root included. Once root is set in the next
					// step, only the clicked block stays highlighted. Children of other view types
					// keep their background.
					for(int i=0; i<= blocksGridLayout.getChildCount()-1; i++){			//to select one block changes all childs background to their colors
						if(blocksGridLayout.getChildAt(i) instanceof GridLayout){
							blocksGridLayout.getChildAt(i).setBackgroundResource(R.color.BOSTA_NESNE);
						}
					}
					root.setBackgroundResource(R.color.TIKLANAN_NESNE);					//clicked block will be seleceted and back to original state is done 
					// Only the loop block's frame writes selectionState. The frames of the other
					// block types change colours only.
					selectionState = 1;
				}else{
					// A second click on a highlighted block clears it without touching its
					// siblings.
					root.setBackgroundResource(R.color.BOSTA_NESNE);
					selectionState = 0;
				}
			}
		});
		
			
		
		// Cells 0 to 2 hold the fixed left image, right image and spinner. Cell 3 is kept for the
		// block chosen in the spinner.
		GridLayout questionGrid = new GridLayout(context);	//block question grid created. it is in block frame.
		nextId = String.valueOf(tabSize+1);
		questionGrid.setId(Integer.valueOf(nextId));				//jersey
		questionGrid.setColumnCount(4);
		questionGrid.setRowCount(1);
		questionGrid.setOrientation(GridLayout.HORIZONTAL);
		questionGrid.setBackgroundColor(Color.WHITE);
		GridLayout.LayoutParams questGridParam = new GridLayout.LayoutParams();
		questGridParam.setGravity(Gravity.CENTER);
		questionGrid.setLayoutParams(questGridParam);
		
		
		
		// No column count is set, and the grid only wraps the single left image so it can be
		// centred.
		GridLayout leftGrid = new GridLayout(context); //holds the left image centered
		leftGrid.setId(Integer.valueOf(nextId)+1);				//jersey
		leftGrid.setRowCount(1);
		leftGrid.setOrientation(GridLayout.HORIZONTAL);
		leftGrid.setBackgroundColor(Color.TRANSPARENT);
		GridLayout.LayoutParams leftGridParam = new GridLayout.LayoutParams();
		leftGridParam.setGravity(Gravity.CENTER);
		leftGrid.setLayoutParams(leftGridParam);
		
		ImageView leftImage = new ImageView(context);
		leftImage.setId(0);
		leftImage.setImageResource(R.drawable.loopleft);
		leftGrid.addView(leftImage);
		
		questionGrid.addView(leftGrid);
		
		ImageView rightImage = new ImageView(context);
		rightImage.setId(Integer.valueOf(nextId)+2);		//jersey
		rightImage.setImageResource(R.drawable.loopright);
		questionGrid.addView(rightImage);
		
		
		// The spinner is added third, at child index 2. Its id is nextId+3, which is tabSize+4,
		// for example 8 for tabSize 4.
		questionGrid.addView(itemBuilder.createSpinner(context,Integer.valueOf(Integer.valueOf(nextId)+3) , "LOOP"));
		@SuppressWarnings("unchecked")
		final
		Spinner spinner = (Spinner)questionGrid.getChildAt(2);
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			GridLayout questionGridInScope = questionGrid;
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Positions 1 to 4 add the U, T, S and L sensor blocks, 5 a wait block and 6 a
				// count block. Any position above 6 only removes the current inner block.
				if(arg2 != 0) {
					// A fourth child means cell 3 is occupied, so it is removed first. This keeps
					// at most one inner block. Picking position 2 and then 5 replaces the T_SENSOR
					// block with a wait block.
					if(questionGridInScope.getChildCount()==4)questionGridInScope.removeView(questionGridInScope.getChildAt(3));
					// The nested tabSize is read from the nextId field at this moment. With nextId
					// "5" it is 8, and the nested block's ids become 9. createWaitBlock and
					// createCountBlock rewrite nextId, so the value here depends on the builds run
					// before the choice.
					if(arg2 == 1) 		questionGridInScope.addView(createSensorBlock(context, "U_SENSOR",Integer.valueOf(Integer.valueOf(nextId)+3), 0));
					else if (arg2 == 2) questionGridInScope.addView(createSensorBlock(context, "T_SENSOR",Integer.valueOf(Integer.valueOf(nextId)+3), 0));
					else if (arg2 == 3) questionGridInScope.addView(createSensorBlock(context, "S_SENSOR",Integer.valueOf(Integer.valueOf(nextId)+3), 0));
					else if (arg2 == 4) questionGridInScope.addView(createSensorBlock(context, "L_SENSOR",Integer.valueOf(Integer.valueOf(nextId)+3), 0));
					else if (arg2 == 5) questionGridInScope.addView(createWaitBlock(context, Integer.valueOf(Integer.valueOf(nextId)+3)));
					else if (arg2 == 6) questionGridInScope.addView(createCountBlock(context, Integer.valueOf(Integer.valueOf(nextId)+3)));
				}
				else 
					if(questionGridInScope.getChildCount()==4)questionGridInScope.removeView(questionGridInScope.getChildAt(3));
			}
				
			// Doing nothing here keeps whatever inner block is currently shown.
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		

		// The nesting order is grid into frame into root. The click listener walks up from root,
		// so root is what the caller must add to a GridLayout.
		blockFrame.addView(questionGrid);
		root.addView(blockFrame);
		return root;
	}
	
	/**
	 * Builds a sensor or motor block. The type string picks the frame colour, the grid shape, the
	 * image, the title and the widgets. value is shown as a plain number label in the sensor
	 * layout only. A type matching none of the branches gets no frame colour, an empty title and
	 * the three-column layout.
	 */
	public View createSensorBlock(final Context context, String type, final Integer tabSize, Integer value){
		// Same root, frame and inner-grid nesting as the loop block, with the same tabSize+1 id on
		// all three. This builder leaves nextId untouched.
		final GridLayout root = new GridLayout(context);	//root of block is grid
		currentId = String.valueOf(tabSize+1);
		root.setId(Integer.valueOf(currentId));				//jersey
		root.setColumnCount(1);
		root.setRowCount(1);
		root.setOrientation(GridLayout.HORIZONTAL);			//grid size and orientation capting
		root.setBackgroundColor(Color.TRANSPARENT);			//grids background is unnoticeable.
		GridLayout.LayoutParams rootParam = new GridLayout.LayoutParams();
		rootParam.setGravity(Gravity.CENTER);				//block is in the middle horizontally
		rootParam.leftMargin=marginLeft;						//block margined from left
		root.setPadding(0,0,0,15);							//inside of block padded
		root.setLayoutParams(rootParam);
		// Stays empty for MOTOR. The sensor branches below fill it, but only the three-column
		// layout displays it.
		String title = "";
																//block frame starts here
		GridLayout blockFrame = new GridLayout(context);	//frame grid is created
		currentId = String.valueOf(tabSize+1);
		blockFrame.setId(Integer.valueOf(currentId));		//jersey
		blockFrame.setColumnCount(1);
		blockFrame.setRowCount(1);
		if (type == "MOTOR") 		blockFrame.setBackgroundResource(R.color.MOTOR);		//sensor frame colors come into play according to their type
		else if (type == "U_SENSOR")blockFrame.setBackgroundResource(R.color.U_SENSOR);
		else if (type == "T_SENSOR")blockFrame.setBackgroundResource(R.color.T_SENSOR);
		else if (type == "S_SENSOR")blockFrame.setBackgroundResource(R.color.S_SENSOR);
		else if (type == "L_SENSOR")blockFrame.setBackgroundResource(R.color.L_SENSOR);					
		GridLayout.LayoutParams frameParams = new GridLayout.LayoutParams();
		frameParams.setGravity(Gravity.CENTER);				//frame is in the middle horizontally
		// The frame fills its root cell here, while the loop frame wraps its content.
		frameParams.height = GridLayout.LayoutParams.MATCH_PARENT;
		frameParams.width = GridLayout.LayoutParams.MATCH_PARENT;
		blockFrame.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		blockFrame.setLayoutParams(frameParams);
		// Same highlight toggle as the loop block, except that selectionState is never written.
		blockFrame.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {	//implementation of this Onclick will be same for all blocks.
				if (((ColorDrawable)root.getBackground()).getColor() != context.getResources().getColor(R.color.TIKLANAN_NESNE)){	//if block not selected then
					GridLayout blocksGridLayout = (GridLayout) root.getParent();					//parent grid is selected
					for(int i=0; i<= blocksGridLayout.getChildCount()-1; i++){			//to select one block changes all childs background to their colors
						if(blocksGridLayout.getChildAt(i) instanceof GridLayout){
							blocksGridLayout.getChildAt(i).setBackgroundResource(R.color.BOSTA_NESNE);
						}
					}
					root.setBackgroundResource(R.color.TIKLANAN_NESNE);					//clicked block will be seleceted and back to original state is done 
				}else{
					root.setBackgroundResource(R.color.BOSTA_NESNE);
				}
			}
		});
		
			
		
		GridLayout questionGrid = new GridLayout(context);	//block question grid created. it is in block frame.
		currentId = String.valueOf(tabSize+1);
		questionGrid.setId(Integer.valueOf(currentId));				//jersey
		// T_SENSOR uses 2 columns and MOTOR uses 2 columns. Any other type falls into the
		// three-column layout that the later branch fills.
		if(type == "T_SENSOR"){questionGrid.setColumnCount(2);questionGrid.setRowCount(4);}else
		if(type == "MOTOR"){questionGrid.setColumnCount(2);questionGrid.setRowCount(2);}
		else {
		questionGrid.setColumnCount(3);
		questionGrid.setRowCount(2);
		}
		
		questionGrid.setBackgroundColor(Color.WHITE);
		GridLayout.LayoutParams questGridParam = new GridLayout.LayoutParams();
		questGridParam.height = GridLayout.LayoutParams.MATCH_PARENT;
		questGridParam.width = GridLayout.LayoutParams.MATCH_PARENT;
		questGridParam.setGravity(Gravity.CENTER);
		// The 5 px inner padding leaves a thin white margin around the widgets. The same padding
		// is used in the wait, sound, screen, stop and count blocks.
		questionGrid.setPadding(5, 5, 5, 5);
		
		
		GridLayout.LayoutParams sourceParam = new GridLayout.LayoutParams();
		sourceParam.height = GridLayout.LayoutParams.MATCH_PARENT;
		sourceParam.width = GridLayout.LayoutParams.MATCH_PARENT;
		if(type=="T_SENSOR"){
		sourceParam.columnSpec = GridLayout.spec(0, 2);}
		else sourceParam.columnSpec = GridLayout.spec(1, 3);
		sourceParam.setGravity(Gravity.CENTER);		
		
		
		ImageView typeImage = new ImageView(context);
		typeImage.setId(Integer.valueOf(currentId));				//jersey
		// U, S and L titles come from string resources, while T_SENSOR uses the literal text
		// Touch.
		Resources res = context.getResources();
		if (type == "MOTOR") {typeImage.setImageResource(R.drawable.m_motor);}					// it automaticlaly puts corresponding sensor images to categoriees.
		else if (type == "U_SENSOR") {title=res.getString(R.string.sensorUzaklık);typeImage.setImageResource(R.drawable.m_ultrasonic);}
		else if (type == "T_SENSOR") {title="Touch";typeImage.setImageResource(R.drawable.m_touch);}
		else if (type == "S_SENSOR") {title=res.getString(R.string.sensorSes);typeImage.setImageResource(R.drawable.m_sound);}
		else if (type == "L_SENSOR") {title=res.getString(R.string.sensorIsik);typeImage.setImageResource(R.drawable.m_light);}
		// Motor layout: the image followed by five spinners with ids 1 to 5, filling the two
		// columns left to right and then wrapping.
		if(type=="MOTOR"){
			questionGrid.addView(typeImage);
			for(int i = 1 ; i<=5 ; i++)
			questionGrid.addView(itemBuilder.createSpinner(context,i, "MOTOR"));
			
		}else if(type == "T_SENSOR"){
			// Touch layout: the image and two SENSOR spinners with ids 1 and 2. No title or value
			// label is added.
			questionGrid.addView(typeImage);
			questionGrid.addView(itemBuilder.createSpinner(context, 1, "SENSOR"));
			questionGrid.addView(itemBuilder.createSpinner(context, 2, "SENSOR"));
			
		}
		else{
		// The order sets the layout in the 3-column grid. The first row is image, sensor spinner
		// and direction spinner. The second row is the value number, the title and the
		// SEEKBAR_LIST spinner.
		questionGrid.addView(typeImage);
		// The spinner ids 1, 2 and 3 are fixed, so every sensor block built here reuses them.
		questionGrid.addView(itemBuilder.createSpinner(context, 1, "SENSOR"));
		questionGrid.addView(itemBuilder.createDirectionSpinner(context, 2));
		// The only place the value argument is displayed. The loop and if-else callers pass 0.
		questionGrid.addView(createLabel(context, value));
		questionGrid.addView(itemBuilder.createLabel(context, title, 1));	
      	questionGrid.addView(itemBuilder.createSpinner(context, 3, "SEEKBAR_LIST"));
		
		}
		
		
		questionGrid.setLayoutParams(questGridParam);
		
		// Returns root. The loop and if-else spinners insert this root into their grids, where its
		// frame click resets that grid's GridLayout children.
		blockFrame.addView(questionGrid);
		root.addView(blockFrame);
		return root;
	}

	/**
	 * Builds root, then frame, then a two-column grid. The left column is condGrid, holding a
	 * spinner and the sensor block it selects. The right column is cellGrid, stacking the
	 * condition-pass area, a grey bar and the else area. For tabSize 10 the ids are: root, frame
	 * and question grid 11, condGrid 12, cellGrid 13, spinner 14, condition area 15, bar 16 and
	 * else area 17.
	 */
	public View createIfElseBlock(final Context context, final Integer tabSize){
		GridLayout root = new GridLayout(context);
		currentId = String.valueOf(tabSize+1);
		root.setId(Integer.valueOf(currentId));				//jersey
		root.setColumnCount(1);
		root.setRowCount(1);
		// 0 is the value of GridLayout.HORIZONTAL. The same literal is used for every
		// setOrientation(0) in this file.
		root.setOrientation(0);
		root.setBackgroundColor(Color.TRANSPARENT);
		GridLayout.LayoutParams rootParam = new GridLayout.LayoutParams();
		rootParam.height = GridLayout.LayoutParams.WRAP_CONTENT;
		rootParam.width = GridLayout.LayoutParams.WRAP_CONTENT;
		rootParam.setGravity(Gravity.CENTER);
		rootParam.leftMargin=marginLeft;
		root.setPadding(0,0,0,15);
		root.setLayoutParams(rootParam);
		
		
		GridLayout blockFrame = new GridLayout(context);
		currentId = String.valueOf(tabSize+1);
		blockFrame.setId(Integer.valueOf(currentId));				//jersey
		blockFrame.setColumnCount(1);
		blockFrame.setRowCount(1);
		blockFrame.setOrientation(GridLayout.HORIZONTAL);
		// Unlike the other frames, this one has zero padding, so the İFELSE-coloured inner grids
		// reach its edges.
		blockFrame.setBackgroundResource(R.color.İFELSE);
		GridLayout.LayoutParams frameParams = new GridLayout.LayoutParams();
		frameParams.setGravity(Gravity.CENTER);	//cell gravity
	
		blockFrame.setPadding(0, 0, 0, 0);			// inner padding
		blockFrame.setLayoutParams(frameParams);
		// Same highlight toggle on root as the other blocks. The branch areas below write the
		// selection fields instead.
		blockFrame.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if (((ColorDrawable)root.getBackground()).getColor() != context.getResources().getColor(R.color.TIKLANAN_NESNE)){
					GridLayout blocksGridLayout = (GridLayout) root.getParent();
					for(int i=0; i<= blocksGridLayout.getChildCount()-1; i++){
						if(blocksGridLayout.getChildAt(i) instanceof GridLayout){
							blocksGridLayout.getChildAt(i).setBackgroundResource(R.color.BOSTA_NESNE);
						}
					}
					root.setBackgroundResource(R.color.TIKLANAN_NESNE);
				}else{
					root.setBackgroundResource(R.color.BOSTA_NESNE);;
				}
		}});
		
		GridLayout questionGrid = new GridLayout(context);
		nextId = String.valueOf(tabSize+1);
		questionGrid.setId(Integer.valueOf(nextId));				//jersey
		questionGrid.setColumnCount(2);
		questionGrid.setRowCount(1);
		questionGrid.setOrientation(0);
		questionGrid.setBackgroundResource(R.color.İFELSE);
		GridLayout.LayoutParams questGridParam = new GridLayout.LayoutParams();
		questGridParam.setGravity(Gravity.CENTER);

		// The 250 px minimums keep the block visible before a sensor block is added to condGrid.
		questionGrid.setMinimumWidth(250);
		questionGrid.setMinimumHeight(250);
		questionGrid.setLayoutParams(questGridParam);
		
		// One column and two rows: the spinner at index 0 and the chosen sensor block at index 1.
		// The 425 px minimum height leaves room for that second row.
		GridLayout condGrid = new GridLayout(context);
		nextId = String.valueOf(tabSize+1);
		condGrid.setId(Integer.valueOf(nextId)+1);				//jersey
		condGrid.setColumnCount(1);
		condGrid.setRowCount(2);
		condGrid.setOrientation(0);
		condGrid.setBackgroundResource(R.color.İFELSE);
		GridLayout.LayoutParams condGridParam = new GridLayout.LayoutParams();
		condGridParam.setGravity(Gravity.CENTER);
		condGrid.setMinimumWidth(250);
		condGrid.setMinimumHeight(425);
		condGrid.setPadding(10, 10, 10, 10);
		 
		condGrid.setLayoutParams(condGridParam);

		
		// The spinner's id is tabSize+4, for example 14 for tabSize 10.
		condGrid.addView(itemBuilder.createSpinner(context, Integer.valueOf(Integer.valueOf(nextId)+3), "İFELSE"));
		@SuppressWarnings("unchecked")
		final
		Spinner spinner = (Spinner)condGrid.getChildAt(0);

		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			GridLayout condGridLocal = condGrid;
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// The item text is looked up, but the branches below choose by position only.
				String selectedItem = spinner.getItemAtPosition(arg2).toString();
				
				if(condGridLocal.getChildCount()==2)condGridLocal.removeView(condGridLocal.getChildAt(1));		//condGrid içinde eğer ki ifelse childları olmuş ise bunları sil.
					
				// Unlike the loop spinner, position 0 adds a block (U_SENSOR). Positions 1 to 3
				// add T, S and L, and any position above 3 leaves only the spinner. Picking 2
				// after 0 swaps the U_SENSOR block for an S_SENSOR block.
				if		(arg2 == 0) 
					condGridLocal.addView(createSensorBlock(context, "U_SENSOR", Integer.valueOf(Integer.valueOf(nextId)+3), 0));
				else if	(arg2 == 1)
					condGridLocal.addView(createSensorBlock(context, "T_SENSOR", Integer.valueOf(Integer.valueOf(nextId)+3), 0));
				else if	(arg2 == 2)
					condGridLocal.addView(createSensorBlock(context, "S_SENSOR", Integer.valueOf(Integer.valueOf(nextId)+3), 0));
				else if	(arg2 == 3)
					condGridLocal.addView(createSensorBlock(context, "L_SENSOR", Integer.valueOf(Integer.valueOf(nextId)+3), 0));
				
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		
		// One column with three rows, filled top to bottom in the order the views are added below.
		GridLayout cellGrid = new GridLayout(context);
		nextId = String.valueOf(tabSize+1);
		cellGrid.setId(Integer.valueOf(nextId)+2);				//jersey
		cellGrid.setColumnCount(1);
		cellGrid.setRowCount(3);
		cellGrid.setPadding(0, 0, 0, 0);
		cellGrid.setOrientation(0);
		cellGrid.setBackgroundColor(Color.TRANSPARENT);
		GridLayout.LayoutParams cellGridParam = new GridLayout.LayoutParams();
		cellGridParam.setGravity(Gravity.CENTER);
		cellGridParam.height= GridLayout.LayoutParams.WRAP_CONTENT;
		cellGridParam.width= GridLayout.LayoutParams.WRAP_CONTENT;
		cellGrid.setLayoutParams(cellGridParam);
		

		// All three grids are created up front because each branch listener changes the other
		// branch's background. Both views must therefore exist before either listener is attached.
		GridLayout conditionPass = new GridLayout(context);
		GridLayout bar = new GridLayout(context);
		GridLayout condNotPass = new GridLayout(context);
		
		
		
		ImageView conImage = new ImageView(context);
		conImage.setId(0);
		// The condition image and the else image each sit alone inside their own branch area.
		conImage.setImageResource(R.drawable.ifarti);
		
		ImageView elseImage = new ImageView(context);
		elseImage.setId(0);
		elseImage.setImageResource(R.drawable.arti);
		
		
		
		nextId = String.valueOf(tabSize+1);
		// Id tabSize+5. The 25, 25, 45, 25 padding and the 350 by 200 minimum size match the else
		// area, so both branches line up.
		conditionPass.setId(Integer.valueOf(nextId)+4);
		conditionPass.setRowCount(1);
		conditionPass.setOrientation(0);
		conditionPass.setBackgroundResource(R.color.İFELSE);
		conditionPass.setPadding(25, 25, 45, 25);
		GridLayout.LayoutParams conditionPassParam = new GridLayout.LayoutParams();
		conditionPassParam.setGravity(Gravity.LEFT);
		conditionPassParam.height=GridLayout.LayoutParams.WRAP_CONTENT;
		conditionPassParam.width=GridLayout.LayoutParams.WRAP_CONTENT;
		conditionPass.setMinimumWidth(350);
		conditionPass.setMinimumHeight(200);
		conditionPass.setLayoutParams(conditionPassParam);
		// Toggles this branch by reading its own background colour rather than the root's. Unlike
		// the frame click, it does not reset sibling blocks in the parent grid.
		conditionPass.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
					if (((ColorDrawable)conditionPass.getBackground()).getColor() != context.getResources().getColor(R.color.TIKLANAN_NESNE)){
						// Selecting this branch records kind 1 and state 2, then highlights root
						// and this area. It returns the else area to İFELSE, so only one branch
						// shows as selected.
						selectedKind = 1;
						selectionState = 2;
						root.setBackgroundResource(R.color.TIKLANAN_NESNE);
						conditionPass.setBackgroundResource(R.color.TIKLANAN_NESNE);
						condNotPass.setBackgroundResource(R.color.İFELSE);
					}else{
					
						// Deselecting clears root and this area and resets both fields to 0. The
						// else area is left as it is.
						root.setBackgroundResource(R.color.BOSTA_NESNE);
						conditionPass.setBackgroundResource(R.color.İFELSE);
						selectionState = 0;
						selectedKind = 0;
					
					}
				
				
				
			}
			
		});
		
		

		
		// The condition area is added first, so it takes the top row of cellGrid.
		conditionPass.addView(conImage);
		
		cellGrid.addView(conditionPass);
		nextId = String.valueOf(tabSize+1);
		// Id tabSize+6. A light grey bar at least 5 px high separates the two branch areas. Its
		// 350 px minimum width matches theirs.
		bar.setId(Integer.valueOf(nextId)+5);
		bar.setRowCount(1);
		bar.setOrientation(0);
		bar.setBackgroundColor(Color.LTGRAY);
		GridLayout.LayoutParams barParams = new GridLayout.LayoutParams();
		barParams.setGravity(Gravity.LEFT);
		barParams.height=GridLayout.LayoutParams.MATCH_PARENT;
		barParams.width=GridLayout.LayoutParams.MATCH_PARENT;
		bar.setMinimumWidth(350);
		bar.setMinimumHeight(5);
		bar.setLayoutParams(barParams);
		
		cellGrid.addView(bar);
		
		
		
		nextId = String.valueOf(tabSize+1);
		// Id tabSize+7, with padding and size matching the condition area.
		condNotPass.setId(Integer.valueOf(nextId)+6);
		condNotPass.setRowCount(1);
		condNotPass.setOrientation(0);
		condNotPass.setPadding(25, 25, 45, 25);
		condNotPass.setBackgroundResource(R.color.İFELSE);
		GridLayout.LayoutParams condNotPassParam = new GridLayout.LayoutParams();
		condNotPassParam.setGravity(Gravity.LEFT);
		condNotPassParam.height=GridLayout.LayoutParams.WRAP_CONTENT;
		condNotPassParam.width=GridLayout.LayoutParams.WRAP_CONTENT;
		condNotPass.setMinimumWidth(350);
		condNotPass.setMinimumHeight(200);
		condNotPass.setLayoutParams(condNotPassParam);
		// Mirror of the condition-pass listener, with selectedKind 2. Selecting it resets the
		// condition area to İFELSE, and deselecting it leaves the condition area unchanged.
		condNotPass.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
				
					if (((ColorDrawable)condNotPass.getBackground()).getColor() != context.getResources().getColor(R.color.TIKLANAN_NESNE)){
						selectedKind = 2;
						selectionState = 2;
						root.setBackgroundResource(R.color.TIKLANAN_NESNE);
						condNotPass.setBackgroundResource(R.color.TIKLANAN_NESNE);
						conditionPass.setBackgroundResource(R.color.İFELSE);
					}else{
					
						root.setBackgroundResource(R.color.BOSTA_NESNE);
						condNotPass.setBackgroundResource(R.color.İFELSE);
						selectionState = 0;
						selectedKind = 0;
					
					}
				
	
			}
			
		});
		condNotPass.addView(elseImage);
		// The else area is added last, so it sits in the bottom row below the bar.
		cellGrid.addView(condNotPass);
		
		
		// condGrid is added before cellGrid, so the condition column is on the left and the branch
		// stack on the right.
		questionGrid.addView(condGrid);
		questionGrid.addView(cellGrid);
		blockFrame.addView(questionGrid);
		root.addView(blockFrame);
		return root;
	}
	
	/**
	 * Same root, frame and inner-grid nesting, with the wait image and one spinner of id 1. The
	 * loop spinner also calls this builder at position 5 to fill its inner cell.
	 */
	public View createWaitBlock(Context context, Integer tabSize){
		final GridLayout root = new GridLayout(context);	//root of block is grid
		currentId = String.valueOf(tabSize+1);
		root.setId(Integer.valueOf(currentId));				//jersey
		root.setColumnCount(1);
		root.setRowCount(1);
		root.setOrientation(GridLayout.HORIZONTAL);			
		root.setBackgroundColor(Color.TRANSPARENT);			
		GridLayout.LayoutParams rootParam = new GridLayout.LayoutParams();
		rootParam.height = GridLayout.LayoutParams.WRAP_CONTENT;
		rootParam.width = GridLayout.LayoutParams.WRAP_CONTENT;
		rootParam.setGravity(Gravity.CENTER);
		rootParam.leftMargin=marginLeft;
		root.setPadding(0,0,0,15);
		root.setLayoutParams(rootParam);
																//block frame starts here
		GridLayout blockFrame = new GridLayout(context);	//frame grid is created
		currentId = String.valueOf(tabSize+1);
		blockFrame.setId(Integer.valueOf(currentId));		//jersey
		blockFrame.setColumnCount(1);
		blockFrame.setRowCount(1);
		blockFrame.setOrientation(GridLayout.HORIZONTAL);	
		blockFrame.setBackgroundResource(R.color.WAİT);		//wait block frame color
		GridLayout.LayoutParams frameParams = new GridLayout.LayoutParams();
		frameParams.height = GridLayout.LayoutParams.MATCH_PARENT;
		frameParams.width = GridLayout.LayoutParams.MATCH_PARENT;
		frameParams.setGravity(Gravity.CENTER);				//frame is in the middle horizontally
		blockFrame.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		blockFrame.setLayoutParams(frameParams);
		// Same highlight toggle as the loop frame, but selectionState is not changed.
		blockFrame.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {	//implementation of this Onclick will be same for all blocks.
				if (((ColorDrawable)root.getBackground()).getColor() != context.getResources().getColor(R.color.TIKLANAN_NESNE)){	//if block not selected then
					GridLayout blocksGridLayout = (GridLayout) root.getParent();					//parent grid is selected
					for(int i=0; i<= blocksGridLayout.getChildCount()-1; i++){			//to select one block changes all childs background to their colors
						if(blocksGridLayout.getChildAt(i) instanceof GridLayout){
							blocksGridLayout.getChildAt(i).setBackgroundResource(R.color.BOSTA_NESNE);
						}
					}
					root.setBackgroundResource(R.color.TIKLANAN_NESNE);					//clicked block will be seleceted and back to original state is done 
				}else{
					root.setBackgroundResource(R.color.BOSTA_NESNE);
				}
			}
		});
		
			
		
		GridLayout questionGrid = new GridLayout(context);	//block question grid created. it is in block frame.
		// This write to nextId is visible to any loop listener that later calls this builder
		// through its spinner.
		nextId = String.valueOf(tabSize+1);
		questionGrid.setId(Integer.valueOf(nextId));				//jersey
		questionGrid.setColumnCount(2);
		questionGrid.setRowCount(1);
		questionGrid.setOrientation(0);
		questionGrid.setPadding(5, 5, 5, 5);
		questionGrid.setBackgroundColor(Color.WHITE);
		GridLayout.LayoutParams questGridParam = new GridLayout.LayoutParams();
		questGridParam.height = GridLayout.LayoutParams.MATCH_PARENT;
		questGridParam.width = GridLayout.LayoutParams.MATCH_PARENT;
		questGridParam.setGravity(Gravity.CENTER);
		questionGrid.setLayoutParams(questGridParam);
		ImageView typeImage = new ImageView(context);
		typeImage.setId(0);
		typeImage.setImageResource(R.drawable.wait_ufak);	
		
		questionGrid.addView(typeImage);
		// Uses the same fixed spinner id 1 in every wait block.
		questionGrid.addView(itemBuilder.createSpinner(context, 1, "WAİT"));
		
		blockFrame.addView(questionGrid);
		root.addView(blockFrame);
		return root;
	}
	
	/**
	 * Same three-level nesting, with the speaker image and one SOUND spinner of id 1.
	 */
	public View createSoundBlock(Context context, Integer tabSize){
		GridLayout root = new GridLayout(context);
		currentId = String.valueOf(tabSize+1);
		root.setId(Integer.valueOf(currentId));				//jersey
		root.setColumnCount(1);
		root.setRowCount(1);
		root.setOrientation(0);
		root.setBackgroundColor(Color.TRANSPARENT);
		GridLayout.LayoutParams rootParam = new GridLayout.LayoutParams();
		rootParam.height = GridLayout.LayoutParams.WRAP_CONTENT;
		rootParam.width = GridLayout.LayoutParams.WRAP_CONTENT;
		rootParam.setGravity(Gravity.CENTER);
		rootParam.leftMargin=marginLeft;
		root.setPadding(0,0,0,15);
		root.setLayoutParams(rootParam);
																//block frame starts here
		GridLayout blockFrame = new GridLayout(context);	//frame grid is created
		currentId = String.valueOf(tabSize+1);
		blockFrame.setId(Integer.valueOf(currentId));		//jersey
		blockFrame.setColumnCount(1);
		blockFrame.setRowCount(1);
		blockFrame.setOrientation(GridLayout.HORIZONTAL);	
		blockFrame.setBackgroundResource(R.color.SOUND);		//sound block frame color
		GridLayout.LayoutParams frameParams = new GridLayout.LayoutParams();
		frameParams.height = GridLayout.LayoutParams.MATCH_PARENT;
		frameParams.width = GridLayout.LayoutParams.MATCH_PARENT;
		frameParams.setGravity(Gravity.CENTER);				//frame is in the middle horizontally
		blockFrame.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		blockFrame.setLayoutParams(frameParams);
		// Same highlight toggle as the other frames, without touching the selection fields.
		blockFrame.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {	//implementation of this Onclick will be same for all blocks.
				if (((ColorDrawable)root.getBackground()).getColor() != context.getResources().getColor(R.color.TIKLANAN_NESNE)){	//if block not selected then
					GridLayout blocksGridLayout = (GridLayout) root.getParent();					//parent grid is selected
					for(int i=0; i<= blocksGridLayout.getChildCount()-1; i++){			//to select one block changes all childs background to their colors
						if(blocksGridLayout.getChildAt(i) instanceof GridLayout){
							blocksGridLayout.getChildAt(i).setBackgroundResource(R.color.BOSTA_NESNE);
						}
					}
					root.setBackgroundResource(R.color.TIKLANAN_NESNE);					//clicked block will be seleceted and back to original state is done 
				}else{
					root.setBackgroundResource(R.color.BOSTA_NESNE);
				}
			}
		});
		
			
		
		GridLayout questionGrid = new GridLayout(context);	//block question grid created. it is in block frame.
		// Rewrites the shared nextId to tabSize+1, like the other simple builders.
		nextId = String.valueOf(tabSize+1);
		questionGrid.setId(Integer.valueOf(nextId));				//jersey
		questionGrid.setColumnCount(2);
		questionGrid.setRowCount(1);
		questionGrid.setOrientation(0);
		questionGrid.setBackgroundColor(Color.WHITE);
		questionGrid.setPadding(5, 5, 5, 5);
		GridLayout.LayoutParams questGridParam = new GridLayout.LayoutParams();
		questGridParam.height = GridLayout.LayoutParams.MATCH_PARENT;
		questGridParam.width = GridLayout.LayoutParams.MATCH_PARENT;
		questGridParam.setGravity(Gravity.CENTER);
		questionGrid.setLayoutParams(questGridParam);
		
		
		ImageView typeImage = new ImageView(context);
		typeImage.setId(0);
	typeImage.setImageResource(R.drawable.speak_ufak);	
		// The only image in this file added with its own layout params, set to MATCH_PARENT in
		// both directions.
		GridLayout.LayoutParams typeImageparm = new GridLayout.LayoutParams();
		typeImageparm.height = GridLayout.LayoutParams.MATCH_PARENT;
		typeImageparm.width = GridLayout.LayoutParams.MATCH_PARENT;
		questionGrid.addView(typeImage, typeImageparm);
		// The spinner lands in the second column, to the right of the image.
		questionGrid.addView(itemBuilder.createSpinner(context, 1, "SOUND"));
		
		blockFrame.addView(questionGrid);
		root.addView(blockFrame);
		return root;
	}
	
	/**
	 * Same three-level nesting, with the screen image and an edit field built with id 1 and the
	 * string HELLO.
	 */
	public View createScreenBlock(Context context, Integer tabSize){
		GridLayout root = new GridLayout(context);
		currentId = String.valueOf(tabSize+1);
		root.setId(Integer.valueOf(currentId));				//jersey
		root.setColumnCount(1);
		root.setRowCount(1);
		root.setOrientation(0);
		root.setBackgroundColor(Color.TRANSPARENT);
		GridLayout.LayoutParams rootParam = new GridLayout.LayoutParams();
		rootParam.height = GridLayout.LayoutParams.WRAP_CONTENT;
		rootParam.width = GridLayout.LayoutParams.WRAP_CONTENT;
		rootParam.setGravity(Gravity.CENTER);
		rootParam.leftMargin=marginLeft;
		root.setPadding(0,0,0,15);
		root.setLayoutParams(rootParam);
		

		GridLayout blockFrame = new GridLayout(context);	//frame grid is created
		currentId = String.valueOf(tabSize+1);
		blockFrame.setId(Integer.valueOf(currentId));		//jersey
		blockFrame.setColumnCount(1);
		blockFrame.setRowCount(1);
		blockFrame.setOrientation(GridLayout.HORIZONTAL);	
		blockFrame.setBackgroundResource(R.color.SCREEN);		//screen block frame color
		GridLayout.LayoutParams frameParams = new GridLayout.LayoutParams();
		frameParams.height = GridLayout.LayoutParams.MATCH_PARENT;
		frameParams.width = GridLayout.LayoutParams.MATCH_PARENT;
		frameParams.setGravity(Gravity.CENTER);				//frame is in the middle horizontally
		blockFrame.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		blockFrame.setLayoutParams(frameParams);
		// Same highlight toggle as the other frames, with no change to the selection fields.
		blockFrame.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {	//implementation of this Onclick will be same for all blocks.
				if (((ColorDrawable)root.getBackground()).getColor() != context.getResources().getColor(R.color.TIKLANAN_NESNE)){	//if block not selected then
					GridLayout blocksGridLayout = (GridLayout) root.getParent();					//parent grid is selected
					for(int i=0; i<= blocksGridLayout.getChildCount()-1; i++){			//to select one block changes all childs background to their colors
						if(blocksGridLayout.getChildAt(i) instanceof GridLayout){
							blocksGridLayout.getChildAt(i).setBackgroundResource(R.color.BOSTA_NESNE);
						}
					}
					root.setBackgroundResource(R.color.TIKLANAN_NESNE);					//clicked block will be seleceted and back to original state is done 
				}else{
					root.setBackgroundResource(R.color.BOSTA_NESNE);
				}
			}
		});
		
		
		GridLayout questionGrid = new GridLayout(context);	//block question grid created. it is in block frame.
		nextId = String.valueOf(tabSize+1);
		questionGrid.setId(Integer.valueOf(nextId));				//jersey
		questionGrid.setColumnCount(2);
		questionGrid.setRowCount(1);
		questionGrid.setPadding(5, 5, 5, 5);
		questionGrid.setOrientation(0);
		questionGrid.setBackgroundColor(Color.WHITE);
		GridLayout.LayoutParams questGridParam = new GridLayout.LayoutParams();
		questGridParam.height = GridLayout.LayoutParams.MATCH_PARENT;
		questGridParam.width = GridLayout.LayoutParams.MATCH_PARENT;
		questGridParam.setGravity(Gravity.CENTER);
		questionGrid.setLayoutParams(questGridParam);
		
		
		ImageView typeImage = new ImageView(context);
		typeImage.setId(0);
		typeImage.setImageResource(R.drawable.screen_ufak);	
		
		questionGrid.addView(typeImage);
		// The edit field takes the second of the two columns, beside the image.
		questionGrid.addView(itemBuilder.createEditField(context, 1,"HELLO"));
		
		
		blockFrame.addView(questionGrid);
		root.addView(blockFrame);
		return root;
	}
	
	/**
	 * Same three-level nesting, but the inner grid has one column and holds only the stop image,
	 * with no input widget.
	 */
	public View createStopBlock(Context context, Integer tabSize){
		GridLayout root = new GridLayout(context);
		currentId = String.valueOf(tabSize+1);
		root.setId(Integer.valueOf(currentId));				//jersey
		root.setColumnCount(1);
		root.setRowCount(1);
		root.setOrientation(0);
		root.setBackgroundColor(Color.TRANSPARENT);
		GridLayout.LayoutParams rootParam = new GridLayout.LayoutParams();
		rootParam.setGravity(Gravity.CENTER);
		rootParam.height = GridLayout.LayoutParams.WRAP_CONTENT;
		rootParam.width = GridLayout.LayoutParams.WRAP_CONTENT;
		rootParam.leftMargin=marginLeft;
		root.setPadding(0,0,0,15);
		root.setLayoutParams(rootParam);
		

		GridLayout blockFrame = new GridLayout(context);	//frame grid is created
		currentId = String.valueOf(tabSize+1);
		blockFrame.setId(Integer.valueOf(currentId));		//jersey
		blockFrame.setColumnCount(1);
		blockFrame.setRowCount(1);
		blockFrame.setOrientation(GridLayout.HORIZONTAL);	
		blockFrame.setBackgroundResource(R.color.STOP);		//stop block frame color
		GridLayout.LayoutParams frameParams = new GridLayout.LayoutParams();
		frameParams.height = GridLayout.LayoutParams.MATCH_PARENT;
		frameParams.width = GridLayout.LayoutParams.MATCH_PARENT;
		frameParams.setGravity(Gravity.CENTER);				//frame is in the middle horizontally
		blockFrame.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		blockFrame.setLayoutParams(frameParams);
		// Same highlight toggle as the other frames, with no change to the selection fields.
		blockFrame.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {	//implementation of this Onclick will be same for all blocks.
				if (((ColorDrawable)root.getBackground()).getColor() != context.getResources().getColor(R.color.TIKLANAN_NESNE)){	//if block not selected then
					GridLayout blocksGridLayout = (GridLayout) root.getParent();					//parent grid is selected
					for(int i=0; i<= blocksGridLayout.getChildCount()-1; i++){			//to select one block changes all childs background to their colors
						if(blocksGridLayout.getChildAt(i) instanceof GridLayout){
							blocksGridLayout.getChildAt(i).setBackgroundResource(R.color.BOSTA_NESNE);
						}
					}
					root.setBackgroundResource(R.color.TIKLANAN_NESNE);					//clicked block will be seleceted and back to original state is done 
				}else{
					root.setBackgroundResource(R.color.BOSTA_NESNE);
				}
			}
		});
		
		
		
		GridLayout questionGrid = new GridLayout(context);	//block question grid created. it is in block frame.
		nextId = String.valueOf(tabSize+1);
		questionGrid.setId(Integer.valueOf(nextId));				//jersey
		questionGrid.setColumnCount(1);
		questionGrid.setRowCount(1);
		questionGrid.setOrientation(0);
		questionGrid.setBackgroundColor(Color.WHITE);
		questionGrid.setPadding(5, 5, 5, 5);
		GridLayout.LayoutParams questGridParam = new GridLayout.LayoutParams();
		questGridParam.height = GridLayout.LayoutParams.MATCH_PARENT;
		questGridParam.width = GridLayout.LayoutParams.MATCH_PARENT;
		questGridParam.setGravity(Gravity.CENTER);
		questionGrid.setLayoutParams(questGridParam);
		
		
		ImageView typeImage = new ImageView(context);
		typeImage.setId(0);
		typeImage.setImageResource(R.drawable.stop_ufak);	
		
		// The image is the single child of the one-column grid.
		questionGrid.addView(typeImage);
		
		
		
		blockFrame.addView(questionGrid);
		root.addView(blockFrame);
		return root;
	}
	
	/**
	 * Same three-level nesting, with the count image and an edit field built with id 1 and the
	 * string 1. The loop spinner also calls this builder at position 6.
	 */
	public View createCountBlock(Context context, Integer tabSize){
		GridLayout root = new GridLayout(context);
		currentId = String.valueOf(tabSize+1);
		root.setId(Integer.valueOf(currentId));				//jersey
		root.setColumnCount(1);
		root.setRowCount(1);
		root.setOrientation(0);
		root.setBackgroundColor(Color.TRANSPARENT);
		GridLayout.LayoutParams rootParam = new GridLayout.LayoutParams();
		rootParam.height = GridLayout.LayoutParams.WRAP_CONTENT;
		rootParam.width = GridLayout.LayoutParams.WRAP_CONTENT;
		rootParam.setGravity(Gravity.CENTER);
		rootParam.leftMargin=marginLeft;
		root.setPadding(0,0,0,15);
		root.setLayoutParams(rootParam);
																//block frame starts here
		GridLayout blockFrame = new GridLayout(context);	//frame grid is created
		currentId = String.valueOf(tabSize+1);
		blockFrame.setId(Integer.valueOf(currentId));		//jersey
		blockFrame.setColumnCount(1);
		blockFrame.setRowCount(1);
		blockFrame.setOrientation(GridLayout.HORIZONTAL);	
		blockFrame.setBackgroundResource(R.color.COUNT);		//count block frame color
		GridLayout.LayoutParams frameParams = new GridLayout.LayoutParams();
		frameParams.setGravity(Gravity.CENTER);				//frame is in the middle horizontally
		frameParams.height = GridLayout.LayoutParams.MATCH_PARENT;
		frameParams.width = GridLayout.LayoutParams.MATCH_PARENT;
		blockFrame.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		blockFrame.setLayoutParams(frameParams);
		// Same highlight toggle as the other frames, with no change to the selection fields.
		blockFrame.setOnClickListener(new OnClickListener(){
			public void onClick(View arg0) {	//implementation of this Onclick will be same for all blocks.
				if (((ColorDrawable)root.getBackground()).getColor() != context.getResources().getColor(R.color.TIKLANAN_NESNE)){	//if block not selected then
					GridLayout blocksGridLayout = (GridLayout) root.getParent();					//parent grid is selected
					for(int i=0; i<= blocksGridLayout.getChildCount()-1; i++){			//to select one block changes all childs background to their colors
						if(blocksGridLayout.getChildAt(i) instanceof GridLayout){
							blocksGridLayout.getChildAt(i).setBackgroundResource(R.color.BOSTA_NESNE);
						}
					}
					root.setBackgroundResource(R.color.TIKLANAN_NESNE);					//clicked block will be seleceted and back to original state is done 
				}else{
					root.setBackgroundResource(R.color.BOSTA_NESNE);
				}
			}
		});
		
		
		GridLayout questionGrid = new GridLayout(context);	//block question grid created. it is in block frame.
		// Like createWaitBlock, this rewrites nextId, which the loop listener reads on its next
		// selection.
		nextId = String.valueOf(tabSize+1);
		questionGrid.setId(Integer.valueOf(nextId));				//jersey
		questionGrid.setColumnCount(2);
		questionGrid.setRowCount(1);
		questionGrid.setPadding(5, 5, 5, 5);
		questionGrid.setOrientation(0);
		questionGrid.setBackgroundColor(Color.WHITE);
		GridLayout.LayoutParams questGridParam = new GridLayout.LayoutParams();
		questGridParam.height = GridLayout.LayoutParams.MATCH_PARENT;
		questGridParam.width = GridLayout.LayoutParams.MATCH_PARENT;
		questGridParam.setGravity(Gravity.CENTER);
		questionGrid.setLayoutParams(questGridParam);
		
		
		ImageView typeImage = new ImageView(context);
		typeImage.setId(0);
		typeImage.setImageResource(R.drawable.countt_ufak);	
		
		questionGrid.addView(typeImage);
		questionGrid.addView(itemBuilder.createEditField(context, 1,"1"));
		
		
		
		// Returns the root with the frame and grid inside, ready to be added to a GridLayout as
		// the click listener requires.
		blockFrame.addView(questionGrid);
		root.addView(blockFrame);
		return root;
	}
	
}
