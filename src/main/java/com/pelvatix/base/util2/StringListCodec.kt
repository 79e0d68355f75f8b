/*
 * Joins strings with "@" between items and splits them back, so ["a", "b"] becomes "a@b". An empty
 * list becomes "", which splits back into [""], and an item containing "@" returns as several
 * items.
 */
package com.pelvatix.base.util2

object  StringListCodec {
    fun joinList(paths:List<String>):String{
        val builder = StringBuilder()
        var first = true
        for (n in paths){
            if(first)
                first = false
            else
                builder.append("@")
            builder.append(n)
        }
        return builder.toString()
    }
    fun splitList(paths:String):List<String>{
        val list = ArrayList<String>()
        for (item in paths.split("@")) {
            list.add(item)
        }
        return list
    }
}
