/*
 * Builds a fixed catalogue in memory: eight categories and 155 content entries, held in two lists
 * shared through the companion object. init fills the category list first and then the content
 * list. Each content entry points at its category only through a matching cat_id value. The lists
 * stay empty until init runs. They are only ever appended to, so their contents depend on init
 * having run exactly once before either list is read.
 */
package com.welrevel.coloringbook

/**
 * Holds no instance state, since all data and behaviour live in the companion; callers use
 * ImageDetails.init() and ImageDetails.categoryIds without creating an object.
 */
class ImageDetails {
    /**
     * Companion members exist once per class, so every caller reads and mutates the same two
     * lists.
     */
    companion object {
        /**
         * Holds whole CategoryListModel objects in insertion order: eight after init, with cat_id
         * and display_order both running 1 to 8.
         */
        val categoryIds = mutableListOf<CategoryListModel>()
        /**
         * Holds every content row across all categories, 155 after init, grouped by cat_id 1 to 8;
         * within each group display_order restarts at 1, while content_id keeps counting.
         */
        val contentDetails = mutableListOf<ContentDetailsModel>()

        /**
         * Neither step clears its list first, so a second call to init leaves every row duplicated
         * (16 categories and 310 entries), and a lookup by id would then find two matches.
         */
        fun init() {
            addCategoryIds()
            addContentDetails()
        }

        /**
         * Each cat_id added here is the key that content rows refer to, and display_order equals
         * cat_id, so sorting by either field gives the same sequence.
         */
        private fun addCategoryIds() {
            // cat_id 1 is the value every alphabet row below is tagged with.
            categoryIds.add(CategoryListModel(1, "Alphabets", 1))
            categoryIds.add(CategoryListModel(2, "Fruits", 2))
            categoryIds.add(CategoryListModel(3, "Vegetables", 3))
            categoryIds.add(CategoryListModel(4, "Animals", 4))
            categoryIds.add(CategoryListModel(5, "Sea Animals", 5))
            categoryIds.add(CategoryListModel(6, "Birds", 6))
            categoryIds.add(CategoryListModel(7, "Transport", 7))
            categoryIds.add(CategoryListModel(8, "Kids Special", 8))
        }

        /**
         * Appends all rows in one pass, one block per category; cat_id and display_order are typed
         * by hand, while content_id comes from a running counter.
         */
        private fun addContentDetails() {
            // id++ passes the current value and then increments, so the first row gets 1 and each
            // later row gets one more, giving content_ids 1 to 155 across all categories.
            var id = 1
            // Reassigned before each block, and it must equal a cat_id added in addCategoryIds;
            // otherwise the rows that follow belong to no listed category.
            var cat_id = 1
            //Alphabets
            contentDetails.add(ContentDetailsModel(id++, ("A"), cat_id, 1, "A for Apple"))
            contentDetails.add(ContentDetailsModel(id++, ("B"), cat_id, 2, "B for Butterfly"))
            contentDetails.add(ContentDetailsModel(id++, ("C"), cat_id, 3, "C for Cat"))
            contentDetails.add(ContentDetailsModel(id++, ("D"), cat_id, 4, "D for Dog"))
            contentDetails.add(ContentDetailsModel(id++, ("E"), cat_id, 5, "E for Elephant"))
            contentDetails.add(ContentDetailsModel(id++, ("F"), cat_id, 6, "F for Fish"))
            contentDetails.add(ContentDetailsModel(id++, ("G"), cat_id, 7, "G for Giraffe"))
            contentDetails.add(ContentDetailsModel(id++, ("H"), cat_id, 8, "H for House"))
            contentDetails.add(ContentDetailsModel(id++, ("I"), cat_id, 9, "I for Icecream"))
            contentDetails.add(ContentDetailsModel(id++, ("J"), cat_id, 10, "J for Joker"))
            contentDetails.add(ContentDetailsModel(id++, ("K"), cat_id, 11, "K for Kite"))
            contentDetails.add(ContentDetailsModel(id++, ("L"), cat_id, 12, "L for Lion"))
            contentDetails.add(ContentDetailsModel(id++, ("M"), cat_id, 13, "M for Monkey"))
            contentDetails.add(ContentDetailsModel(id++, ("N"), cat_id, 14, "N for Nest"))
            contentDetails.add(ContentDetailsModel(id++, ("O"), cat_id, 15, "O for Owl"))
            contentDetails.add(ContentDetailsModel(id++, ("P"), cat_id, 16, "P for Parrot"))
            contentDetails.add(ContentDetailsModel(id++, ("Q"), cat_id, 17, "Q for Quill"))
            contentDetails.add(ContentDetailsModel(id++, ("R"), cat_id, 18, "R for Rocket"))
            contentDetails.add(ContentDetailsModel(id++, ("S"), cat_id, 19, "S for Sun"))
            contentDetails.add(ContentDetailsModel(id++, ("T"), cat_id, 20, "T for Tree"))
            contentDetails.add(ContentDetailsModel(id++, ("U"), cat_id, 21, "U for Umbrella"))
            contentDetails.add(ContentDetailsModel(id++, ("V"), cat_id, 22, "V for Volley Ball"))
            contentDetails.add(ContentDetailsModel(id++, ("W"), cat_id, 23, "W for Watermelon"))
            contentDetails.add(ContentDetailsModel(id++, ("X"), cat_id, 24, "X for Xylophone"))
            contentDetails.add(ContentDetailsModel(id++, ("Y"), cat_id, 25, "Y for Yacht"))
            // Last alphabet row: id is 26 here and becomes 27 after the increment, which is where
            // the next block starts.
            contentDetails.add(ContentDetailsModel(id++, ("Z"), cat_id, 26, "Z for Zebra"))
            //Fruits
            cat_id = 2
            // content_id 27 comes from the continuing counter, while display_order restarts at 1;
            // inserting or removing a row anywhere shifts the content_id of every later row but
            // never any display_order.
            contentDetails.add(ContentDetailsModel(id++, ("Apple"), cat_id, 1, "Apple"))
            contentDetails.add(ContentDetailsModel(id++, ("Banana"), cat_id, 2, "Banana"))
            contentDetails.add(ContentDetailsModel(id++, ("Cherry"), cat_id, 3, "Cherry"))
            contentDetails.add(ContentDetailsModel(id++, ("Grape"), cat_id, 4, "Grape"))
            contentDetails.add(ContentDetailsModel(id++, ("Lemon"), cat_id, 5, "Lemon"))
            contentDetails.add(ContentDetailsModel(id++, ("Orange"), cat_id, 6, "Orange"))
            contentDetails.add(ContentDetailsModel(id++, ("Pear"), cat_id, 7, "Pear"))
            contentDetails.add(ContentDetailsModel(id++, ("Pineapple"), cat_id, 8, "Pineapple"))
            contentDetails.add(ContentDetailsModel(id++, ("Strawberry"), cat_id, 9, "Strawberry"))
            contentDetails.add(ContentDetailsModel(id++, ("Watermelon"), cat_id, 10, "Watermelon"))
            contentDetails.add(ContentDetailsModel(id++, ("Dragon Fruit"), cat_id, 11, "Dragon Fruit"))
            contentDetails.add(ContentDetailsModel(id++, ("Blueberries"), cat_id, 12, "Blueberries"))
            contentDetails.add(ContentDetailsModel(id++, ("Papaya"), cat_id, 13, "Papaya"))
            contentDetails.add(ContentDetailsModel(id++, ("Kiwi"), cat_id, 14, "Kiwi"))
            contentDetails.add(ContentDetailsModel(id++, ("Mangosteen"), cat_id, 15, "Mangosteen"))
            contentDetails.add(ContentDetailsModel(id++, ("Raspberries"), cat_id, 16, "Raspberries"))
            // content_id 43 closes the 17 rows of cat_id 2 (ids 27 to 43).
            contentDetails.add(ContentDetailsModel(id++, ("Fig"), cat_id, 17, "Fig"))
            //Vegetables
            cat_id = 3
            // Rows for cat_id 3 take content_id 44 to 59, which is 16 rows.
            contentDetails.add(ContentDetailsModel(id++, ("Bell Pepper"), cat_id, 1, "Bell Pepper"))
            contentDetails.add(ContentDetailsModel(id++, ("Bottle Gourd"), cat_id, 2, "Bottle Gourd"))
            contentDetails.add(ContentDetailsModel(id++, ("Brinjal"), cat_id, 3, "Brinjal"))
            contentDetails.add(ContentDetailsModel(id++, ("Cabbage"), cat_id, 4, "Cabbage"))
            contentDetails.add(ContentDetailsModel(id++, ("Carrot"), cat_id, 5, "Carrot"))
            contentDetails.add(ContentDetailsModel(id++, ("Corn"), cat_id, 6, "Corn"))
            contentDetails.add(ContentDetailsModel(id++, ("Lady Finger"), cat_id, 7, "Lady Finger"))
            contentDetails.add(ContentDetailsModel(id++, ("Onion"), cat_id, 8, "Onion"))
            contentDetails.add(ContentDetailsModel(id++, ("Potato"), cat_id, 9, "Potato"))
            contentDetails.add(ContentDetailsModel(id++, ("Tomato"), cat_id, 10, "Tomato"))
            contentDetails.add(ContentDetailsModel(id++, ("Pumpkin"), cat_id, 11, "Pumpkin"))
            contentDetails.add(ContentDetailsModel(id++, ("Asparagus"), cat_id, 12, "Asparagus"))
            contentDetails.add(ContentDetailsModel(id++, ("Cauliflower"), cat_id, 13, "Cauliflower"))
            contentDetails.add(ContentDetailsModel(id++, ("Peas"), cat_id, 14, "Peas"))
            contentDetails.add(ContentDetailsModel(id++, ("Broccoli"), cat_id, 15, "Broccoli"))
            contentDetails.add(ContentDetailsModel(id++, ("Spinach"), cat_id, 16, "Spinach"))
            //Animals
            cat_id = 4
            // Rows for cat_id 4 take content_id 60 to 80, which is 21 rows.
            contentDetails.add(ContentDetailsModel(id++, ("Camel"), cat_id, 1, "Camel"))
            contentDetails.add(ContentDetailsModel(id++, ("Cow"), cat_id, 2, "Cow"))
            contentDetails.add(ContentDetailsModel(id++, ("Dog"), cat_id, 3, "Dog"))
            contentDetails.add(ContentDetailsModel(id++, ("Donkey"), cat_id, 4, "Donkey"))
            contentDetails.add(ContentDetailsModel(id++, ("Fox"), cat_id, 5, "Fox"))
            contentDetails.add(ContentDetailsModel(id++, ("Lion"), cat_id, 6, "Lion"))
            contentDetails.add(ContentDetailsModel(id++, ("Pig"), cat_id, 7, "Pig"))
            contentDetails.add(ContentDetailsModel(id++, ("Rabbit"), cat_id, 8, "Rabbit"))
            contentDetails.add(ContentDetailsModel(id++, ("Rhinoceros"), cat_id, 9, "Rhinoceros"))
            contentDetails.add(ContentDetailsModel(id++, ("Tiger"), cat_id, 10, "Tiger"))
            contentDetails.add(ContentDetailsModel(id++, ("Reindeer"), cat_id, 11, "Reindeer"))
            contentDetails.add(ContentDetailsModel(id++, ("Hippopotamus"), cat_id, 12, "Hippopotamus"))
            contentDetails.add(ContentDetailsModel(id++, ("Elephant"), cat_id, 13, "Elephant"))
            contentDetails.add(ContentDetailsModel(id++, ("Gorilla"), cat_id, 14, "Gorilla"))
            contentDetails.add(ContentDetailsModel(id++, ("Kangaroo"), cat_id, 15, "Kangaroo"))
            contentDetails.add(ContentDetailsModel(id++, ("Squirrel"), cat_id, 16, "Squirrel"))
            contentDetails.add(ContentDetailsModel(id++, ("Raccoon"), cat_id, 17, "Raccoon"))
            contentDetails.add(ContentDetailsModel(id++, ("Horse"), cat_id, 18, "Horse"))
            contentDetails.add(ContentDetailsModel(id++, ("Monkey"), cat_id, 19, "Monkey"))
            contentDetails.add(ContentDetailsModel(id++, ("Sheep"), cat_id, 20, "Sheep"))
            // content_name Lion2 keeps this row distinct from the Lion row above (content_id 65),
            // while the text_to_speech value stays the same word; all 155 content_name values in
            // this method are distinct, so a new row that reuses a subject needs a different name
            // in the same way.
            contentDetails.add(ContentDetailsModel(id++, ("Lion2"), cat_id, 21, "Lion"))
            //Sea Animals
            cat_id = 5
            // Rows for cat_id 5 take content_id 81 to 96, which is 16 rows.
            contentDetails.add(ContentDetailsModel(id++, ("Crab"), cat_id, 1, "Crab"))
            contentDetails.add(ContentDetailsModel(id++, ("Dolphin"), cat_id, 2, "Dolphin"))
            contentDetails.add(ContentDetailsModel(id++, ("Jellyfish"), cat_id, 3, "Jellyfish"))
            contentDetails.add(ContentDetailsModel(id++, ("Octopus"), cat_id, 4, "Octopus"))
            contentDetails.add(ContentDetailsModel(id++, ("Penguin"), cat_id, 5, "Penguin"))
            contentDetails.add(ContentDetailsModel(id++, ("Seahorse"), cat_id, 6, "Seahorse"))
            contentDetails.add(ContentDetailsModel(id++, ("Sea Lion"), cat_id, 7, "Sea Lion"))
            contentDetails.add(ContentDetailsModel(id++, ("Shark"), cat_id, 8, "Shark"))
            contentDetails.add(ContentDetailsModel(id++, ("Turtle"), cat_id, 9, "Turtle"))
            contentDetails.add(ContentDetailsModel(id++, ("Whale"), cat_id, 10, "Whale"))
            contentDetails.add(ContentDetailsModel(id++, ("Starfish"), cat_id, 11, "Starfish"))
            contentDetails.add(ContentDetailsModel(id++, ("Shrimp"), cat_id, 12, "Shrimp"))
            contentDetails.add(ContentDetailsModel(id++, ("Blue Tang"), cat_id, 13, "Blue Tang"))
            contentDetails.add(ContentDetailsModel(id++, ("Clownfish"), cat_id, 14, "Clownfish"))
            contentDetails.add(ContentDetailsModel(id++, ("Bloatfish"), cat_id, 15, "Bloatfish"))
            contentDetails.add(ContentDetailsModel(id++, ("Coral"), cat_id, 16, "Coral"))
            //Birds
            cat_id = 6
            // Rows for cat_id 6 take content_id 97 to 116, which is 20 rows.
            contentDetails.add(ContentDetailsModel(id++, ("Crow"), cat_id, 1, "Crow"))
            contentDetails.add(ContentDetailsModel(id++, ("Dove"), cat_id, 2, "Dove"))
            contentDetails.add(ContentDetailsModel(id++, ("Duck"), cat_id, 3, "Duck"))
            contentDetails.add(ContentDetailsModel(id++, ("Eagle"), cat_id, 4, "Eagle"))
            contentDetails.add(ContentDetailsModel(id++, ("Flamingo"), cat_id, 5, "Flamingo"))
            contentDetails.add(ContentDetailsModel(id++, ("Hummingbird"), cat_id, 6, "Hummingbird"))
            contentDetails.add(ContentDetailsModel(id++, ("Sparrow"), cat_id, 7, "Sparrow"))
            contentDetails.add(ContentDetailsModel(id++, ("Stork"), cat_id, 8, "Stork"))
            contentDetails.add(ContentDetailsModel(id++, ("Toucan"), cat_id, 9, "Toucan"))
            contentDetails.add(ContentDetailsModel(id++, ("Peacock"), cat_id, 10, "Peacock"))
            contentDetails.add(ContentDetailsModel(id++, ("Hoopoe"), cat_id, 11, "Hoopoe"))
            contentDetails.add(ContentDetailsModel(id++, ("Turkey"), cat_id, 12, "Turkey"))
            contentDetails.add(ContentDetailsModel(id++, ("Swan"), cat_id, 13, "Swan"))
            contentDetails.add(ContentDetailsModel(id++, ("Chicken"), cat_id, 14, "Chicken"))
            contentDetails.add(ContentDetailsModel(id++, ("Bat"), cat_id, 15, "Bat"))
            contentDetails.add(ContentDetailsModel(id++, ("Woodpecker"), cat_id, 16, "Woodpecker"))
            contentDetails.add(ContentDetailsModel(id++, ("Ostrich"), cat_id, 17, "Ostrich"))
            contentDetails.add(ContentDetailsModel(id++, ("Pelican"), cat_id, 18, "Pelican"))
            contentDetails.add(ContentDetailsModel(id++, ("Cockatoo"), cat_id, 19, "Cockatoo"))
            contentDetails.add(ContentDetailsModel(id++, ("American Robin"), cat_id, 20, "American Robin"))
            //Transport
            cat_id = 7
            // Rows for cat_id 7 take content_id 117 to 135, which is 19 rows.
            contentDetails.add(ContentDetailsModel(id++, ("Airplane"), cat_id, 1, "Airplane"))
            contentDetails.add(ContentDetailsModel(id++, ("Ambulance"), cat_id, 2, "Ambulance"))
            contentDetails.add(ContentDetailsModel(id++, ("Bus"), cat_id, 3, "Bus"))
            contentDetails.add(ContentDetailsModel(id++, ("Car"), cat_id, 4, "Car"))
            contentDetails.add(ContentDetailsModel(id++, ("Cycle"), cat_id, 5, "Cycle"))
            contentDetails.add(ContentDetailsModel(id++, ("Helicopter"), cat_id, 6, "Helicopter"))
            contentDetails.add(ContentDetailsModel(id++, ("Ship"), cat_id, 7, "Ship"))
            contentDetails.add(ContentDetailsModel(id++, ("Taxi"), cat_id, 8, "Taxi"))
            contentDetails.add(ContentDetailsModel(id++, ("Train"), cat_id, 9, "Train"))
            contentDetails.add(ContentDetailsModel(id++, ("Truck"), cat_id, 10, "Truck"))
            contentDetails.add(ContentDetailsModel(id++, ("Tank"), cat_id, 11, "Tank"))
            contentDetails.add(ContentDetailsModel(id++, ("Limo"), cat_id, 12, "Limo"))
            contentDetails.add(ContentDetailsModel(id++, ("Jet"), cat_id, 13, "Jet"))
            contentDetails.add(ContentDetailsModel(id++, ("Motor Bike"), cat_id, 14, "Motor Bike"))
            contentDetails.add(ContentDetailsModel(id++, ("Hot Air Balloon"), cat_id, 15, "Hot Air Balloon"))
            contentDetails.add(ContentDetailsModel(id++, ("Tractor"), cat_id, 16, "Tractor"))
            contentDetails.add(ContentDetailsModel(id++, ("Cement Mixer"), cat_id, 17, "Cement Mixer"))
            contentDetails.add(ContentDetailsModel(id++, ("Crane"), cat_id, 18, "Crane"))
            contentDetails.add(ContentDetailsModel(id++, ("Bulldozer"), cat_id, 19, "Bulldozer"))
            //Kids Special
            cat_id = 8
            // Rows for cat_id 8 take content_id 136 to 155, which is 20 rows; in this block
            // content_name and text_to_speech often differ, so the two fields cannot be treated as
            // interchangeable.
            contentDetails.add(ContentDetailsModel(id++, ("Bear"), cat_id, 1, "Bear"))
            contentDetails.add(ContentDetailsModel(id++, ("Butterfly"), cat_id, 2, "Butterfly"))
            contentDetails.add(ContentDetailsModel(id++, ("Chinese"), cat_id, 3, "Doll"))
            contentDetails.add(ContentDetailsModel(id++, ("Christmas"), cat_id, 4, "Santa Claus"))
            // The prefix keeps this name apart from the Cow row under cat_id 4 (content_id 61),
            // while the text_to_speech value is the plain word.
            contentDetails.add(ContentDetailsModel(id++, ("Kids Cow"), cat_id, 5, "Cow"))
            contentDetails.add(ContentDetailsModel(id++, ("Dinosaur"), cat_id, 6, "Dinosaur"))
            contentDetails.add(ContentDetailsModel(id++, ("Kids Dog"), cat_id, 7, "Dog"))
            contentDetails.add(ContentDetailsModel(id++, ("Donald Duck"), cat_id, 8, "Duck"))
            contentDetails.add(ContentDetailsModel(id++, ("Egyptian"), cat_id, 9, "Dragon"))
            contentDetails.add(ContentDetailsModel(id++, ("Kids Boat"), cat_id, 10, "Kids On Boat"))
            contentDetails.add(ContentDetailsModel(id++, ("Kids Schoolbag"), cat_id, 11, "School Kids"))
            contentDetails.add(ContentDetailsModel(id++, ("Mermaid"), cat_id, 12, "Mermaid"))
            contentDetails.add(ContentDetailsModel(id++, ("Mosquito"), cat_id, 13, "Mosquito"))
            contentDetails.add(ContentDetailsModel(id++, ("Kids Tiger"), cat_id, 14, "Tiger"))
            contentDetails.add(ContentDetailsModel(id++, ("Kids Turtle"), cat_id, 15, "Turtle"))
            contentDetails.add(ContentDetailsModel(id++, ("Unicorn"), cat_id, 16, "Unicorn"))
            contentDetails.add(ContentDetailsModel(id++, ("Balloon"), cat_id, 17, "Balloons"))
            contentDetails.add(ContentDetailsModel(id++, ("Gift"), cat_id, 18, "Gift"))
            contentDetails.add(ContentDetailsModel(id++, ("Super Woman"), cat_id, 19, "Super Woman"))
            // Last row, content_id 155; id is a local that starts at 1 on each call, so running
            // init again would repeat content_ids 1 to 155 rather than continue from 156.
            contentDetails.add(ContentDetailsModel(id++, ("Cake"), cat_id, 20, "Cake"))
        }
    }
}
