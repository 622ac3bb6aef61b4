/*
 * Holds the name and address text views and the divider of one item_pair row, looked up once so
 * each bind skips findViewById.
 */
package com.velrivia.btdemo.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velrivia.btdemo.R

class MyDevicesPairViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  val tvBlueName: TextView = itemView.findViewById(R.id.tv_blue_name)
  val tvBlueAddress: TextView = itemView.findViewById(R.id.tv_blue_address)
  val viewLine: View = itemView.findViewById(R.id.view_line)
}
