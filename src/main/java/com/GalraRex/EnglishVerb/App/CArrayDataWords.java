/*
 * Holds a fixed in-memory table of 129 English irregular verbs, built once by the constructor, and
 * the groupings used by the games. Each verb has its three forms, transcriptions, a Russian
 * translation and a rule index. GameOder lists verb ids by row, and GameOrderStr gives the rule
 * pattern for the same row; GameOderFree and GameOrderStrFree do the same for three rows that use
 * only the free verbs. The lookup methods map a verb id to its array position with getNumderWord
 * and build button labels from it. getStrForBigButton also records the label's line count in
 * RowBigButton, and translations come from the database first, with a string-array resource as the
 * fallback.
 */
package com.GalraRex.EnglishVerb.App;

import android.content.res.Resources;

// Класс для 129 неправильных глаголов
public class CArrayDataWords {
    /**
     * Filled by the constructor with COUNT_VERBS entries, where every entry's idWord equals its
     * array index, so an id can also be used directly as an index, as the free-marking loop does.
     */
    public DataWord[] ArrayWords;
    /**
     * Set only by getStrForBigButton, as a side effect. It is 1 when the id is not found, 3 when
     * the label has just the three forms, and 4 when a translation line is added on top, so it
     * always describes the most recent big label built.
     */
    public int RowBigButton;

    /**
     * Number of rows in GameOder and of entries in GameOrderStr; the two arrays are read in
     * parallel by row index, so both must keep exactly this length.
     */
    static final int COUNT_GAME_GROUP=30;
    /**
     * Number of rows in GameOderFree and of entries in GameOrderStrFree, which are likewise
     * parallel by row index.
     */
    static final int COUNT_GAME_GROUP_FREE=3;

    /**
     * Size of ArrayWords; getNumderWord loops up to this bound, so every slot below it must be
     * filled or that loop dereferences null.
     */
    static final int COUNT_VERBS=129;
    /**
     * Must equal GameFree.length, because the constructor's loop walks GameFree up to this count.
     */
    static final int COUNT_VERBS_FREE=9;

    /**
     * Verb ids marked free by the constructor; these are exactly the nine ids found across the
     * three rows of GameOderFree, so the two lists must be changed together.
     */
    public int[] GameFree=new int[]{8,36,51,57,58,61,71,78,127};

    /**
     * Rule patterns addressed by index, both from each DataWord's idFolderRule (bear has 0, so it
     * gets "ear-ore-orn") and from the rule columns GameOrderStr and GameOrderStrFree; reordering
     * this array changes the meaning of every stored index.
     */
    public String[] RuleStrArray=new String[]{
            "ear-ore-orn",                   //0
            "*- ew, +ed - wn",                  //1
            "i-a-u",                            //2
            "*-+d,+t-+d,+t",                    //3
            "ake,and-ook,ood-aken,ood",         //4
            "a,i-u-u",                         //5
            "ay-aid-aid",                     //6
            "A-A-A",                            //7
            "*-*-*",                            //8
            "ind-ound-ound",                    //9
            "*-ught-ught",                      //10
            "d-t-t",                      //11
            "ee-e-e",                           //12
            "ee[x]-e[x]t-e[x]t",               //13
            "i[x]e-i[x],o[x]e-i[x][x]en",       //14
            "* - o - o,(+ten)",                  //15
            "[x],[x]e-o[x]e-o[x]en",            //16
            "i[x],i[x]e-o[x]e-i[x]en",           //17
            "A-B,A-A+en",                       //18
            "A-B-B, *-e-e",                          //19
            "A-B-B, *-a-a",                          //20
            "A-B-B, i-i-i, o-o-o",       //21
            "A, **A",                //22
            "-ll, -lt, -lt",                //23
            "A, A+ -ed, A+ -ed",       // 24
            "A, A+ -ted, A+ -ted",        //25
            "A - B - A",           //26

    };


    // Правило для каждой бесплатной игровой группы
    String[] GameOrderStrFree=new String[]{
            RuleStrArray[6],
            RuleStrArray[9],
            RuleStrArray[19],
    };

    // Правило для каждой игровой группы
    String[] GameOrderStr= new String[]{
            RuleStrArray[0],
            RuleStrArray[1],
            RuleStrArray[2],
            RuleStrArray[3],
            RuleStrArray[4],
            RuleStrArray[5],
            RuleStrArray[6],
            RuleStrArray[7],
            RuleStrArray[7],
            RuleStrArray[8],
            RuleStrArray[9],
            RuleStrArray[10],
            RuleStrArray[11],
            RuleStrArray[12],
            RuleStrArray[13],
            RuleStrArray[14],
            RuleStrArray[15],
            RuleStrArray[16],
            RuleStrArray[17],
            RuleStrArray[18],
            RuleStrArray[19],
            RuleStrArray[20],
            RuleStrArray[21],
            RuleStrArray[23],
            RuleStrArray[22],
            RuleStrArray[22],
            RuleStrArray[24],
            RuleStrArray[24],
            RuleStrArray[25],
            RuleStrArray[26],
    };

    /**
     * Each row lists the verb ids of one free game group, and GameOrderStrFree holds its rule at
     * the same row index: row 0 is lay, pay and say with rule 6, row 1 is bind, find and wind with
     * rule 9, and row 2 is hold, lead and leave with rule 19, matching those verbs' idFolderRule.
     */
    int [][] GameOderFree = new int[][] {
            {57, 71, 78},
            {8, 36, 127},
            {51, 58, 61},
    };

    /**
     * Each row lists the verb ids of one game group, with the trailing number giving the row's
     * size, and GameOrderStr gives the rule shown for the row with the same index. A verb may sit
     * in several rows, for example id 5 appears in three rows. Some rows mix verbs whose
     * idFolderRule differs, so a row's rule is taken from GameOrderStr and not from its verbs.
     */
    int [][] GameOder = new int [][] {
            {3, 111, 116, 123},                     //4
            {11, 27, 38, 45, 56, 87, 96, 119},      //8
            {6, 29, 75, 88, 90, 91, 113},      //7
            {16, 28, 48, 59, 60, 68, 103},        //7
            {84, 114, 105, 120, 70},         //5
            {25, 46, 107, 108, 109},           //5
            {57, 71, 78},                  //3
            {17, 19, 23, 24, 37, 50, 52, 55, 63},                    //9
            {72, 73, 83, 89, 102, 104, 121, 125},         //8
            {2, 5, 22, 26, 44, 64, 77, 79},        //8
            {8, 36, 127},                  //3
            {14, 18, 20, 35, 80, 115, 118},        //7
            {7, 15, 62, 82, 99},         //5
            {10, 13, 33, 69},                 //4
            {34, 53, 54, 93, 112, 124},        //6
            {9, 128, 49, 74},             //4
            {39, 42, 81, 85, 86, 117, 126},      //7
            {1, 12, 21, 41, 97, 106, 122},                 //7
            {0, 30, 76, 110},          //4
            {4, 31, 32, 43, 40},      //5
            {51, 58, 61},              //3
            {47, 67, 92, 101},       //4
            {65, 66, 95},                //3
            {94, 98, 100},               //  3
            {5, 22, 39, 42 , 40, 43},                    //6
            {70, 120, 1, 114, 105, 122},             //6
            {16, 28, 54, 59, 60, 87, 94, 96, 98},  //9
            {100,103,110},
            {37, 55, 125},
            {5, 22, 77},
    };


    // Один неправильный глагол: формы, транскрипции, перевод и номер правила
    public class DataWord {
        /**
         * Equal to the verb's position in ArrayWords for every entry the constructor creates;
         * getNumderWord searches on this value.
         */
        int idWord;
        String RuVerb;      // Русский перевод
        /**
         * Index into RuleStrArray that names the spelling pattern of this verb's forms.
         */
        int idFolderRule;
        String Verb1f;  //Оснвная форма глагола
        /**
         * Transcription of the base form in square brackets; each VerbTrans field pairs with the
         * Verb field of the same suffix.
         */
        String VerbTrans1f;
        String Verb2f1;       // 2ая форма глагола
        String VerbTrans2f1;
        /**
         * Optional alternative second form; an absent one is stored as an empty string, never
         * null, because both label builders call length() on it.
         */
        String Verb2f2;
        String VerbTrans2f2;
        String Verb3f1;       // 3ая форма глагола
        String VerbTrans3f1;
        /**
         * Optional alternative third form, with the same empty-string convention as Verb2f2; for
         * example bear has born and borne.
         */
        String Verb3f2;
        String VerbTrans3f2;
        /**
         * Left false by the constructor and set to true only through setFree, which the enclosing
         * constructor calls for the ids in GameFree.
         */
        public boolean bFree =false;    // Признак что слово бесплатно
        /**
         * Builds a three-line label: the base form, then the second forms, then the third forms,
         * each alternative joined with a comma. For burn this gives "burn\nburnt, burned\nburnt,
         * burned", and for begin it gives "begin\nbegan\nbegun".
         */
        public String getBigButtonStr(){
            String strRet=Verb1f+"\n";
            strRet+=Verb2f1;
            // The alternative is appended only when it is non-empty, so verbs with one second form
            // show no trailing comma.
            if (Verb2f2.length()!=0) strRet+=", "+Verb2f2;
            strRet+="\n"+Verb3f1;
            if (Verb3f2.length()!=0) strRet+=", "+Verb3f2;
            return strRet;
        }

        /**
         * Takes the forms and transcriptions interleaved in pairs (form, transcription) in the
         * order base, second, alternative second, third, alternative third, followed by the
         * translation and the rule index. Passing "" for an unused alternative is required, as the
         * label methods read its length.
         */
        DataWord(int _idWord,String _V1f,String _Tv1f,String _V2f1,String _Tv2f1,String _V2f2,String _Tv2f2,String _V3f1,String _Tv3f1,String _V3f2,
                 String _Tv3f2,String _RuVerb,int _idFolderRule){
            idWord=_idWord;
            RuVerb=_RuVerb;
            Verb1f=_V1f;
            Verb2f1=_V2f1;      //2-ая форма
            Verb2f2=_V2f2;
            Verb3f1=_V3f1;
            Verb3f2=_V3f2;
            VerbTrans1f=_Tv1f;
            VerbTrans2f1=_Tv2f1;      //2-ая форма
            VerbTrans2f2=_Tv2f2;
            VerbTrans3f1=_Tv3f1;
            VerbTrans3f2=_Tv3f2;
            idFolderRule=_idFolderRule;
        }
        /**
         * Called once per free verb from the enclosing constructor; there is no way to unset the
         * flag.
         */
        void setFree() {
            bFree=true;
        }

        /**
         * Same layout as getBigButtonStr, but the three parts are separated by two tab characters
         * instead of newlines, giving a single line such as "bear\t\tbore\t\tborn, borne".
         */
        public String getAllStr(){
            String strRet=Verb1f+"\t\t";
            strRet+=Verb2f1;
            if (Verb2f2.length()!=0) strRet+=", "+Verb2f2;
            strRet+="\t\t"+Verb3f1;
            if (Verb3f2.length()!=0) strRet+=", "+Verb3f2;
            return strRet;
        }
    }

    /**
     * Builds all 129 entries in id order and then flags the free ones. The flagging must come
     * after the table is filled, because it indexes ArrayWords directly with the ids in GameFree.
     */
    CArrayDataWords() {
        // Allocated to exactly COUNT_VERBS slots; each slot is assigned below with an idWord equal
        // to its index.
        ArrayWords = new DataWord[COUNT_VERBS];
        ArrayWords[0] =new DataWord(0,"arise", "[ə'raɪz]","arose", "[ə'rəʊz]","","", "arisen", "[ə'rɪzn]","","", "возникать, появляться", 17 );
        ArrayWords[1] =new DataWord(1,"awake", "[ə'weɪk]","awoke", "[ə'wəʊk]","","", "awoken", "[ə'wəʊkən]","","", "будить, просыпаться", 16 );
        ArrayWords[2] =new DataWord(2,"be", "[bi:]","was", "[wɔz]","were", "[wз:]", "been", "[bi:n]","","", "быть", 8 );
        ArrayWords[3] =new DataWord(3,"bear", "[bɛə]","bore", "[bɔ:]","","", "born", "[bɔ:n]","borne", "[bɔ:n]", "рождать, приносить", 0 );
        ArrayWords[4] =new DataWord(4,"beat", "[bi:t]","beat", "[bi:t]","","", "beaten", "['bi:tn]","","", "бить", 18 );
        ArrayWords[5] =new DataWord(5,"become", "[bɪ'kʌm]","became", "[bɪ'keɪm]","","", "become", "[bɪ'kʌm]","","", "становиться", 26 );
        ArrayWords[6] =new DataWord(6,"begin", "[bɪ'gɪn]","began", "[bɪ'gæn]","","", "begun", "[bɪ'gʌn]","","", "начинать(ся)", 2 );
        ArrayWords[7] =new DataWord(7,"bend", "[bend]","bent", "[bent]","","", "bent", "[bent]","","", "гнуть, сгибать", 11 );
        ArrayWords[8] =new DataWord(8,"bind", "[baɪnd]","bound", "[baʊnd]","","", "bound", "[baʊnd]","","", "связывать", 9 );
        ArrayWords[9] =new DataWord(9,"bite", "[baɪt]","bit", "[bɪt]","","", "bitten", "['bɪtn]","","", "кусать(ся)", 14 );
        ArrayWords[10] =new DataWord(10,"bleed", "[bli:d]","bled", "[bled]","","", "bled", "[bled]","","", "кровоточить", 12 );
        ArrayWords[11] =new DataWord(11,"blow", "[bləʊ]","blew", "[blu:]","","", "blown", "[bləʊn]","","", "дуть", 1 );
        ArrayWords[12] =new DataWord(12,"break", "[breɪk]","broke", "[brəʊk]","","", "broken", "['brəʊkən]","","", "ломать(ся)", 16 );
        ArrayWords[13] =new DataWord(13,"breed", "[bri:d]","bred", "[bred]","","", "bred", "[bred]","","", "воспитывать", 12 );
        ArrayWords[14] =new DataWord(14,"bring", "[brɪŋ]","brought", "[brɔ:t]","","", "brought", "[brɔ:t]","","", "приносить", 10 );
        ArrayWords[15] =new DataWord(15,"build", "[bɪld]","built", "[bɪlt]","","", "built", "[bɪlt]","","", "строить", 11 );
        ArrayWords[16] =new DataWord(16,"burn", "[bɜ:n]","burnt", "[bз:nt]","burned", "[bз:nd]", "burnt", "[bз:nt]","burned", "[bз:nd]", "гореть, жечь", 3 );
        ArrayWords[17] =new DataWord(17,"burst", "[bз:st]","burst", "[bз:st]","","", "burst", "[bз:st]","","", "разразиться, взрывать(ся)", 7);
        ArrayWords[18] =new DataWord(18,"buy", "[baɪ]","bought", "[bɔ:t]","","", "bought", "[bɔ:t]","","", "покупать", 10 );
        ArrayWords[19] =new DataWord(19,"cast", "[kɑ:st]","cast", "[kɑ:st]","","", "cast", "[kɑ:st]","","", "кинуть, лить (металл)", 7 );
        ArrayWords[20] =new DataWord(20,"catch", "[kætʃ]","caught", "[kɔ:t]","","", "caught", "[kɔ:t]","","", "ловить, схватывать", 10 );
        ArrayWords[21] =new DataWord(21,"choose", "[tʃu:z]","chose", "[tʃəʊz]","","", "chosen", "['tʃəʊzn]","","", "выбирать, подбирать", 16);
        ArrayWords[22] =new DataWord(22,"come", "[kʌm]","came", "[keɪm]","","", "come", "[kʌm]","","", "приходить",26);
        ArrayWords[23] =new DataWord(23,"cost", "[kɒst]","cost", "[kɒst]","","", "cost", "[kɒst]","","", "стоить",7);
        ArrayWords[24] =new DataWord(24,"cut", "[kʌt]","cut", "[kʌt]","","", "cut", "[kʌt]","","", "резать",7);
        ArrayWords[25] =new DataWord(25,"dig", "[dɪg]","dug", "[dʌg]","","", "dug", "[dʌg]","","", "рыть, копать",5);
        ArrayWords[26] =new DataWord(26,"do", "[du:]","did", "[dɪd]","","", "done", "[dʌn]","","", "делать",8);
        ArrayWords[27] =new DataWord(27,"draw", "[drɔ:]","drew", "[dru:]","","", "drawn", "[drɔ:n]","","", "рисовать, тащить",1);
        ArrayWords[28] =new DataWord(28,"dream", "[dri:m]","dreamt", "[dremt]","dreamed", "[dri:md]", "dreamt", "[dremt]","dreamed", "[dri:md]", "мечтать, сниться", 3);
        ArrayWords[29] =new DataWord(29,"drink", "[drɪŋk]","drank", "[dræŋk]","","", "drunk", "[drʌŋk]","","", "пить", 2 );
        ArrayWords[30] =new DataWord(30,"drive", "[draɪv]","drove", "[drəʊv]","","", "driven", "['drɪvn]","","", "водить",17);
        ArrayWords[31] =new DataWord(31,"eat", "[i:t]","ate", "[eɪt, et]","","", "eaten", "['i:tn]","","", "есть",18);
        ArrayWords[32] =new DataWord(32,"fall", "[fɔ:l]","fell", "[fel]","","", "fallen", "['fɔ:lən]","","", "падать",18);
        ArrayWords[33] =new DataWord(33,"feed", "[fi:d]","fed", "[fed]","","", "fed", "[fed]","","", "кормить",12);
        ArrayWords[34] =new DataWord(34,"feel", "[fi:l]","felt", "[felt]","","", "felt", "[felt]","","", "чувствовать",13);
        ArrayWords[35] =new DataWord(35,"fight", "[faɪt]","fought", "[fɔ:t]","","", "fought", "[fɔ:t]","","", "бороться",10);
        ArrayWords[36] =new DataWord(36,"find", "[faɪnd]","found", "[faʊnd]","","", "found", "[faʊnd]","","", "находить",9);
        ArrayWords[37] =new DataWord(37,"fit", "[fɪt]","fit", "[fit]","fitted", "['fɪtɪd]", "fit", "[fit]","fitted", "['fɪtɪd]", "подходить по размеру", 7 );
        ArrayWords[38] =new DataWord(38,"fly", "[flaɪ]","flew", "[flu:]","","", "flown", "[fləʊn]","","", "летать",1);
        ArrayWords[39] =new DataWord(39,"forget", "[fə'get]","forgot", "[fə'gɒt]","","", "forgotten", "[fə'gɒtn]","","", "забывать",15);
        ArrayWords[40] =new DataWord(40,"forgive", "[fə'gɪv]","forgave", "[fə'geɪv]","","", "forgiven", "[fə'gɪvn]","","", "прощать",18);
        ArrayWords[41] =new DataWord(41,"freeze", "[fri:z]","froze", "[frəʊz]","","", "frozen", "['frəʊzn]","","", "замерзать",16);
        ArrayWords[42] =new DataWord(42,"get", "[get]","got", "[gɒt]","","", "got", "[gɒt]","","", "получать",15);
        ArrayWords[43] =new DataWord(43,"give", "[gɪv]","gave", "[geɪv]","","", "given", "['gɪvn]","","", "давать",18);
        ArrayWords[44] =new DataWord(44,"go", "[gəʊ]","went", "[went]","","", "gone", "[gɒn]","","", "идти, ходить",8);
        ArrayWords[45] =new DataWord(45,"grow", "[grəʊ]","grew", "[gru:]","","", "grown", "[grəʊn]","","", "расти",1);

        ArrayWords[46] =new DataWord(46,"hang", "[hæŋ]","hung", "[hʌŋ]","","", "hung", "[hʌŋ]","","", "висеть, развешивать",5);
        ArrayWords[47] =new DataWord(47,"have", "[hæv]","had", "[hæd]","","", "had", "[hæd]","","", "иметь",20);
        ArrayWords[48] =new DataWord(48,"hear", "[hɪə(r)]","heard", "[hɜ:d]","","", "heard", "[hɜ:d]","","", "слышать",3);
        ArrayWords[49] =new DataWord(49,"hide", "[haɪd]","hid", "[hɪd]","","", "hidden", "['hɪdn]","","", "прятать",14);
        ArrayWords[50] =new DataWord(50,"hit", "[hɪt]","hit", "[hɪt]","","", "hit", "[hɪt]","","", "попадать в цель",7);
        ArrayWords[51] =new DataWord(51,"hold", "[həʊld]","held", "[held]","","", "held", "[held]","","", "держать",19);
        ArrayWords[52] =new DataWord(52,"hurt", "[hɜ:t]","hurt", "[hɜ:t]","","", "hurt", "[hɜ:t]","","", "ранить, ушибить",7);
        ArrayWords[53] =new DataWord(53,"keep", "[ki:p]","kept", "[kept]","","", "kept", "[kept]","","", "держать, сохранять",13);
        ArrayWords[54] =new DataWord(54,"kneel", "[ni:l]","knelt", "[nelt]","kneeled", "[ni:ld]", "knelt", "[nelt]","kneeled", "[ni:ld]", "становиться на колени", 13);
        ArrayWords[55] =new DataWord(55,"knit", "[nɪt]","knit", "[nɪt]","knitted", "['nɪtɪd]", "knit", "[nɪt]","knitted", "['nɪtɪd]", "вязать (спицами)", 7);
        ArrayWords[56] =new DataWord(56,"know", "[nəʊ]","knew", "[nju:]","","", "known", "[nəʊn]","","", "знать",1);
        ArrayWords[57] =new DataWord(57,"lay", "[leɪ]","laid", "[leɪd]","","", "laid", "[leɪd]","","", "класть, положить",6);
        ArrayWords[58] =new DataWord(58,"lead", "[li:d]","led", "[led]","","", "led", "[led]","","", "вести, возглавлять",19);
        ArrayWords[59] =new DataWord(59,"lean", "[li:n]","leant", "[lent]","leaned", "[li:nd]", "leant", "[lent]","leaned", "[li:nd]", "наклоняться", 3);
        ArrayWords[60] =new DataWord(60,"learn", "[lɜ:n]","learnt", "[lɜ:nt]","learned", "[lɜ:nd]", "learnt", "[lɜ:nt]","learned", "[lɜ:nd]", "учить", 3);
        ArrayWords[61] =new DataWord(61,"leave", "[li:v]","left", "[left]","","", "left", "[left]","","", "оставлять, покидать",19);
        ArrayWords[62] =new DataWord(62,"lend", "[lend]","lent", "[lent]","","", "lent", "[lent]","","", "занимать, одалживать",11);
        ArrayWords[63] =new DataWord(63,"let", "[let]","let", "[let]","","", "let", "[let]","","", "позволять",7);
        ArrayWords[64] =new DataWord(64,"lie", "[laɪ]","lay", "[leɪ]","","", "lain", "[leɪn]","","", "лежать",8);
        ArrayWords[65] =new DataWord(65,"light", "[lait]","lit", "[lit]","","", "lit", "[lit]","","", "освещать, зажигать",21);
        ArrayWords[66] =new DataWord(66,"lose", "[lu:z]","lost", "[lɒst]","","", "lost", "[lɒst]","","", "Терять",21);
        ArrayWords[67] =new DataWord(67,"make", "[meɪk]","made", "[meɪd]","","", "made", "[meɪd]","","", "делать",20);
        ArrayWords[68] =new DataWord(68,"mean", "[mi:n]","meant", "[ment]","","", "meant", "[ment]","","", "значить",3);
        ArrayWords[69] =new DataWord(69,"meet", "[mi:t]","met", "[met]","","", "met", "[met]","","", "встречать",12);
        ArrayWords[70] =new DataWord(70,"mistake", "[mɪ'steɪk]","mistook", "[mɪ'stʊk]","","", "mistaken", "[mɪ'steɪkən]","","", "ошибаться",4);
        ArrayWords[71] =new DataWord(71,"pay", "[peɪ]","paid", "[peɪd]","","", "paid", "[peɪd]","","", "платить",6);
        ArrayWords[72] =new DataWord(72,"put", "[pʊt]","put", "[pʊt]","","", "put", "[pʊt]","","", "класть, ставить",7);
        ArrayWords[73] =new DataWord(73,"read", "[ri:d]","read", "[red]","","", "read", "[red]","","", "читать",7);
        ArrayWords[74] =new DataWord(74,"ride", "[raɪd]","rode", "[rəʊd]","","", "ridden", "['rɪdn]","","", "ехать верхом",14);

        ArrayWords[75] =new DataWord(75,"ring", "[rɪŋ]","rang", "[ræŋ]","","", "rung", "[rʌŋ]","","", "звонить, звенеть",2);
        ArrayWords[76] =new DataWord(76,"rise", "[raɪz]","rose", "[rəʊz]","","", "risen", "['rɪzn]","","", "подниматься",17);

        ArrayWords[77] =new DataWord(77,"run", "[rʌn]","ran", "[ræn]","","", "run", "[rʌn]","","", "бежать",8);
        ArrayWords[78] =new DataWord(78,"say", "[seɪ]","said", "[sed]","","", "said", "[sed]","","", "говорить",6);
        ArrayWords[79] =new DataWord(79,"see", "[si:]","saw", "[sɔ:]","","", "seen", "[si:n]","","", "видеть",8);
        ArrayWords[80] =new DataWord(80,"seek", "[si:k]","sought", "[sɔ:t]","","", "sought", "[sɔ:t]","","", "искать",10);
        ArrayWords[81] =new DataWord(81,"sell", "[sel]","sold", "[səʊld]","","", "sold", "[səʊld]","","", "продавать",15);
        ArrayWords[82] =new DataWord(82,"send", "[send]","sent", "[sent]","","", "sent", "[sent]","","", "посылать",11);
        ArrayWords[83] =new DataWord(83,"set", "[set]","set", "[set]","","", "set", "[set]","","", "устанавливать, класть, ставить", 7);
        ArrayWords[84] =new DataWord(84,"shake", "[ʃeɪk]","shook", "[ʃʊk]","","", "shaken", "['ʃeɪkən]","","", "трясти",4);
        ArrayWords[85] =new DataWord(85,"shine", "[ʃaɪn]","shone", "[ʃoʊn, ʃɒn]","","", "shone", "[ʃoʊn, ʃɒn]","","", "светить, сиять, блестеть", 15);
        ArrayWords[86] =new DataWord(86,"shoot", "[ʃu:t]","shot", "[ʃɒt]","","", "shot", "[ʃɒt]","","", "стрелять",15);
        ArrayWords[87] =new DataWord(87,"show", "[ʃəʊ]","showed", "[ʃəʊd]","","", "shown", "[ʃəʊn]","showed", "[ʃəʊd]", "показывать", 1);
        ArrayWords[88] =new DataWord(88,"shrink", "[ʃriŋk]","shrank", "[ʃræŋk]","shrunk", "[ʃrʌŋk]", "shrunk", "[ʃrʌŋk]","","", "садиться (о материале), уменьшать(ся), сокращать(ся)", 2);
        ArrayWords[89] =new DataWord(89,"shut", "[ʃʌt]","shut", "[ʃʌt]","","", "shut", "[ʃʌt]","","", "закрывать",7);
        ArrayWords[90] =new DataWord(90,"sing", "[sɪŋ]","sang", "[sæŋ]","","", "sung", "[sʌŋ]","","", "петь",2);
        ArrayWords[91] =new DataWord(91,"sink", "[sɪŋk]","sank", "[sæŋk]","","", "sunk", "[sʌŋk]","","", "тонуть",2);
        ArrayWords[92] =new DataWord(92,"sit", "[sɪt]","sat", "[sæt]","","", "sat", "[sæt]","","", "сидеть",20);
        ArrayWords[93] =new DataWord(93,"sleep", "[sli:p]","slept", "[slept]","","", "slept", "[slept]","","", "спать",13);
        ArrayWords[94] =new DataWord(94,"smell", "[smel]","smelt", "[smelt]","smelled", "[smeld]", "smelt", "[smelt]","smelled", "[smeld]", "нюхать, пахнуть", 23);
        ArrayWords[95] =new DataWord(95,"slide", "[slaɪd]","slid", "['slɪd]","","", "slid", "['slɪd]","","", "скользить", 21);
        ArrayWords[96] =new DataWord(96,"sow", "[səʊ]","sowed", "[səʊd]","","", "sown", "[səʊn]","sowed", "[səʊd]", "сеять, засевать", 1);
        ArrayWords[97] =new DataWord(97,"speak", "[spi:k]","spoke", "[spəʊk]","","", "spoken", "['spəʊkən]","","", "говорить",16);
        ArrayWords[98] =new DataWord(98,"spell", "[spel]","spelt", "[spelt]","spelled", "[speld]", "spelt", "[spelt]","spelled", "[speld]", "произносить по буквам", 23);
        ArrayWords[99] =new DataWord(99,"spend", "[spend]","spent", "[spent]","","", "spent", "[spent]","","", "тратить",11);
        ArrayWords[100] =new DataWord(100,"spill", "[spɪl]","spilt", "[spɪlt]","spilled", "[spɪld]", "spilt", "[spɪlt]","spilled", "[spɪld]", "проливать", 23);
        ArrayWords[101] =new DataWord(101,"spit", "[spɪt]","spat", "[spæt]","spit", "[spɪt]", "spat", "[spæt]","spit", "[spɪt]", "плевать", 20);
        ArrayWords[102] =new DataWord(102,"split", "[splɪt]","split", "[splɪt]","","", "split", "[splɪt]","","", "расщеплять",7);
        ArrayWords[103] =new DataWord(103,"spoil", "[spɔɪl]","spoilt", "[spɔɪlt]","spoiled", "[spɔɪld]", "spoilt", "[spɔɪlt]","spoiled", "[spɔɪld]", "портить", 3);
        ArrayWords[104] =new DataWord(104,"spread", "[spred]","spread", "[spred]","","", "spread", "[spred]","","", "распространять(ся)",7);
        ArrayWords[105] =new DataWord(105,"stand", "[stænd]","stood", "[stʊd]","","", "stood", "[stʊd]","","", "стоять",4);
        ArrayWords[106] =new DataWord(106,"steal", "[sti:l]","stole", "[stəʊl]","","", "stolen", "['stəʊlən]","","", "воровать",16);
        ArrayWords[107] =new DataWord(107,"stick", "[stik]","stuck", "[stʌk]","","", "stuck", "[stʌk]","","", "приклеивать(ся), застревать, упорствовать",5);
        ArrayWords[108] =new DataWord(108,"sting", "[stiŋ]","stung", "[stʌŋ]","","", "stung", "[stʌŋ]","","", "жалить",5);
        ArrayWords[109] =new DataWord(109,"strike", "[straɪk]","struck", "[strʌk]","","", "struck", "[strʌk]","","", "ударять, бастовать",5);
        ArrayWords[110] =new DataWord(110,"strive", "[straɪv]","strove", "[strəʊv]","strived", "[straɪvd]", "striven", "['strɪvn]","strived", "[straɪvd]", "стараться, стремиться", 17);

        ArrayWords[111] =new DataWord(111,"swear", "[sweə(r)]","swore", "[swɔ:(r)]","","", "sworn", "[swɔ:n]","","", "давать клятву",0);
        ArrayWords[112] =new DataWord(112,"sweep", "[swi:p]","swept", "[swept]","","", "swept", "[swept]","","", "мести, подметать",13);
        ArrayWords[113] =new DataWord(113,"swim", "[swɪm]","swam", "[swæm]","","", "swum", "[swʌm]","","", "плавать",2);
        ArrayWords[114] =new DataWord(114,"take", "[teɪk]","took", "[tʊk]","","", "taken", "['teɪkən]","","", "брать, взять",4);
        ArrayWords[115] =new DataWord(115,"teach", "[ti:tʃ]","taught", "[tɔ:t]","","", "taught", "[tɔ:t]","","", "учить",10);
        ArrayWords[116] =new DataWord(116,"tear", "[teə(r)]","tore", "[tɔ:(r)]","","", "torn", "[tɔ:n]","","", "рвать",0);
        ArrayWords[117] =new DataWord(117,"tell", "[tel]","told", "[təʊld]","","", "told", "[təʊld]","","", "рассказывать",15);
        ArrayWords[118] =new DataWord(118,"think", "[θɪŋk]","thought", "[θɔ:t]","","", "thought", "[θɔ:t]","","", "думать",10);
        ArrayWords[119] =new DataWord(119,"throw", "[θrəʊ]","threw", "[θru:]","","", "thrown", "[θrəʊn]","","", "бросать",1);
        ArrayWords[120] =new DataWord(120,"understand", "[ʌndə'stænd]","understood", "[ʌndə'stʊd]","","", "understood", "[ʌndə'stʊd]","","", "понимать",4);
        ArrayWords[121] =new DataWord(121,"upset", "[ʌp'set]","upset", "[ʌp'set]","","", "upset", "[ʌp'set]","","", "опрокидывать, расстраивать (планы), огорчать",7);
        ArrayWords[122] =new DataWord(122,"wake", "[weɪk]","woke", "[wəʊk]","","", "woken", "['wəʊkən]","","", "просыпаться",16);
        ArrayWords[123] =new DataWord(123,"wear", "[weə(r)]","wore", "[wɔ:(r)]","","", "worn", "[wɔ:n]","","", "носить",0);
        ArrayWords[124] =new DataWord(124,"weep", "[wi:p]","wept", "[wept]","","", "wept", "[wept]","","", "плакать",13);
        ArrayWords[125] =new DataWord(125,"wet", "[wet]","wet", "[wet]","wetted", "[ˈwetɪd]", "wet", "[wet]","wetted", "['wetɪd]", "мочить, увлажнять", 7);
        ArrayWords[126] =new DataWord(126,"win", "[wɪn]","won", "[wʌn]","","", "won", "[wʌn]","","", "выигрывать, побеждать",15);
        ArrayWords[127] =new DataWord(127,"wind", "[waind]","wound", "[waʊnd]","","", "wound", "[waʊnd]","","", "извиваться, обматывать, заводить (часы)",9);
        ArrayWords[128] =new DataWord(128,"write", "[raɪt]","wrote", "[rəʊt]","","", "written", "['rɪtn]","","", "писать",14);


        // Uses each free id as an array index, which works only because idWord equals the index
        // for every entry.
        for (int cnt=0;cnt<COUNT_VERBS_FREE;cnt++) ArrayWords[GameFree[cnt]].setFree();

    }

    /**
     * Linear search returning the array position of the verb whose idWord matches, or -1 when none
     * does. Because ids equal positions here, an id from 0 to 128 returns itself, and any other
     * value returns -1.
     */
    public int getNumderWord(int WordID){
        int prnFound=-1;
        for (int cnt=0;cnt<COUNT_VERBS;cnt++) {
            // Stops at the first match; ids are unique in this table, so there is at most one.
            if (ArrayWords[cnt].idWord == WordID) {
                prnFound = cnt;
                break;
            }
        }
        return prnFound;
    }
    /**
     * Builds the text for the large button and records its line count in RowBigButton. With a
     * translation "рождать, приносить" for id 3, the result is "рождать\nbear\nbore\nborn, borne"
     * and RowBigButton becomes 4.
     */
    public String getStrForBigButton(int WordID,CWorkDBSQLite DBWords, Resources res){
        // Reset first so that an unknown id leaves the count at 1 alongside the empty result.
        RowBigButton=1;
        // The translation is looked up before the id is validated, so the database is queried even
        // for an id that will then return "".
        String strTrans=getTranslate(WordID,DBWords,res);
        int prnFound=getNumderWord(WordID);
        // An unknown id returns an empty string, and RowBigButton keeps the value 1 set above.
        if (prnFound==-1) return ("");// no such word
        // A translation that is exactly one space selects the three-row label. Any other value,
        // including an empty string, takes the four-row branch; an empty one makes getOneWord
        // return just "\n", which gives a blank first line.
        if (strTrans.equals(" ")) {
            RowBigButton=3;
            return ArrayWords[prnFound].getBigButtonStr();// Только 3 строки с формой !!!
        }else {
            // Four rows: the first translation variant on its own line, followed by the three form
            // lines from getBigButtonStr.
            RowBigButton=4;
            return  getOneWord(strTrans)+ArrayWords[prnFound].getBigButtonStr();
        }
    }
    /**
     * Returns only the base form for the small button, or "" for an unknown id.
     */
    public String getStrForSmallButton(int WordID){
        int prnFound=getNumderWord(WordID);
        if (prnFound==-1) return ("");// no such word
        return ArrayWords[prnFound].Verb1f;
    }

    /**
     * Keeps the text before the first comma and adds a newline. For example, "гнуть, сгибать"
     * becomes "гнуть\n", and text without a comma is kept whole. No trimming is done, so a leading
     * space before the comma would stay.
     */
    public String getOneWord(String strTrans){
        String tmpWord;
        // indexOf returns -1 when there is no comma, so the whole string is used; otherwise
        // substring stops just before the comma.
        if (strTrans.indexOf(",")==-1) tmpWord=strTrans;
        else tmpWord=strTrans.substring(0,strTrans.indexOf(","));
        return tmpWord+"\n";
    }

    /**
     * Resolves a verb id to its translation, trying the database first and falling back to the
     * TranslateWords string array when the database gives an empty string. The fallback uses the
     * verb's array position, so the resource array is read as if its entries follow the order of
     * ArrayWords.
     */
    public String getTranslate(int WordID,CWorkDBSQLite DBWords,Resources res) {
        // Whatever the database returns is used as is when it is non-empty, including the single
        // space that getStrForBigButton treats as "no translation".
        String StrRet=DBWords.getTranslateSelectWord(WordID);
        // Only an empty result triggers the resource fallback.
        if (StrRet.length()<=0) {
            int intnumber=getNumderWord(WordID);
            // Loaded on each fallback call rather than cached.
            String[] mTranslate = res.getStringArray(R.array.TranslateWords);
            boolean bRightPrn=(intnumber==-1?false:true);
            // Rejects an unknown id (-1) and any position past the end of the resource array, so a
            // shorter array yields "" instead of an index error. For example, position 128 needs
            // at least 129 entries.
            bRightPrn&=mTranslate.length>intnumber;
            if (bRightPrn) StrRet=mTranslate[intnumber];
            else StrRet="";
        }
        return StrRet;
    }

    /**
     * Takes an array position rather than an id, and reads only the TranslateWords resource, never
     * the database. A position of -1 or one at or past the array's end gives "".
     */
    public String getTranslate(int intnumber,Resources res){
        String StrRet="";
        String[] mTranslate = res.getStringArray(R.array.TranslateWords);
        // Only -1 is rejected by this check, so callers must pass -1 or a non-negative position;
        // other negative values would reach the array index.
        boolean bRightPrn=(intnumber==-1?false:true);
        bRightPrn&=mTranslate.length>intnumber;
        if (bRightPrn) StrRet=mTranslate[intnumber];
        else StrRet="";
        return StrRet;
    }

}
